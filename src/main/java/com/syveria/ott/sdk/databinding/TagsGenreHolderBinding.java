/*
 * Binds `R.layout.tags_genre_holder`, a `FrameLayout` root with a `TextView` `genre` and an
 * `ImageView` `imageView`. `inflate` creates the tree and calls `bind`. `bind` finds both views
 * beneath the root in order and throws `NullPointerException` naming the first one that is absent.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagsGenreHolderBinding implements ViewBinding {
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final TextView genre;

  @NotNull
  public final ImageView imageView;

  private TagsGenreHolderBinding(@NotNull FrameLayout rootView, @NotNull TextView genre,
      @NotNull ImageView imageView) {
    this.rootView = rootView;
    this.genre = genre;
    this.imageView = imageView;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TagsGenreHolderBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TagsGenreHolderBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, so `bind` always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.tags_genre_holder, parent, false);
    if (attachToParent) {
      // A true `attachToParent` with a null parent throws `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TagsGenreHolderBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // If both views are missing, only `genre` is reported, since the block is left at the first
    // failed lookup.
    missingId: {
      id = R.id.genre;
      // Lookups are confined to the given root, so another layout using an ID named `genre` does
      // not interfere.
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires a `FrameLayout` root and throws `ClassCastException` for any other type.
      return new TagsGenreHolderBinding((FrameLayout) rootView, genre, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
