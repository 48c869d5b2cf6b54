/*
 * Binds the channel_grid_holder layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and builds
 * the binding, or throws if one is absent. Callers read the public fields and use getRoot() as the
 * item view.
 */
package com.tordario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tordario.R;

public final class ChannelGridHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ShapeableImageView imageChannelIcon;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView textChannelName;

  private ChannelGridHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFavorite,
      @NonNull ImageView divider, @NonNull ShapeableImageView imageChannelIcon,
      @NonNull FrameLayout rootContainer, @NonNull TextView textChannelName) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.divider = divider;
    this.imageChannelIcon = imageChannelIcon;
    this.rootContainer = rootContainer;
    this.textChannelName = textChannelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelGridHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelGridHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root instead of the parent, which
    // is what bind needs. A given parent still supplies the root's layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.channel_grid_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelGridHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id holding the failed lookup. For example, if btn_favorite is
    // found but divider is not, the message names divider.
    missingId: {
      id = R.id.btn_favorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_channel_icon;
      ShapeableImageView imageChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootContainer2 = (FrameLayout) rootView;

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      return new ChannelGridHolderBinding((FrameLayout) rootView, btnFavorite, divider,
          imageChannelIcon, rootContainer2, textChannelName);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
