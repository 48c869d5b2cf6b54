/*
 * Binds `R.layout.tags_channel_holder`, a `LinearLayout` root holding one `TextView` with ID
 * `genre`. `inflate` produces the tree and defers to `bind`. `bind` searches beneath the root for
 * `genre` and throws `NullPointerException` carrying that ID's resource name if it is absent.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagsChannelHolderBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TextView genre;

  private TagsChannelHolderBinding(@NotNull LinearLayout rootView, @NotNull TextView genre) {
    this.rootView = rootView;
    this.genre = genre;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TagsChannelHolderBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TagsChannelHolderBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done below, so `bind`
    // gets this layout's root.
    View root = inflater.inflate(R.layout.tags_channel_holder, parent, false);
    if (attachToParent) {
      // A true `attachToParent` requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TagsChannelHolderBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // With a single lookup, reaching the throw below always means `genre` was missing beneath the
    // given root.
    missingId: {
      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      // The cast requires a `LinearLayout` root and throws `ClassCastException` otherwise.
      return new TagsChannelHolderBinding((LinearLayout) rootView, genre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
