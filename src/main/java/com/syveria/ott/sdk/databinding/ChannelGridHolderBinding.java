/*
 * Binds the channel_grid_holder layout: a FrameLayout root holding a favorite ImageView, a
 * divider, a ShapeableImageView channel icon and a channel name text. The inflate methods build
 * the tree and delegate to bind, which searches the four children by id in a fixed order. bind
 * exposes the root a second time as rootContainer. The first missing id aborts binding with a
 * NullPointerException naming it.
 */
package com.syveria.ott.sdk.databinding;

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
import com.syveria.ott.sdk.R;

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
   * Same object as rootView; bind casts the root once for this field and again for the
   * constructor's root argument.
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
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so the parent only supplies layout params; addView attaches
   * afterwards and dereferences parent, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ChannelGridHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_grid_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView, so the root itself is never matched by id and must instead
   * be a FrameLayout for the casts to succeed.
   */
  @NonNull
  public static ChannelGridHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run btn_favorite, divider, image_channel_icon, then text_channel_name, and id is
    // updated before each one. If both the favorite button and the name text are missing, only
    // btn_favorite is reported.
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

      // The cast runs after three successful lookups, so a wrong root type shows up as
      // ClassCastException only when those children exist.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      return new ChannelGridHolderBinding((FrameLayout) rootView, btnFavorite, divider,
          imageChannelIcon, rootContainer, textChannelName);
    }
    // id is the last value assigned before the break, which is exactly the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
