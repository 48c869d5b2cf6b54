/*
 * Binds the menu_content_holder layout, a FrameLayout root holding a divider image, a shaped
 * channel icon and a channel-name text. inflate builds the tree and passes its root to bind. bind
 * looks up the three children by id, reuses the root itself as rootContainer, and throws a
 * NullPointerException naming the first missing id.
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

public final class MenuContentHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ShapeableImageView imageChannelIcon;

  /**
   * Always the same object as rootView, so this field and getRoot reach one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView textChannelName;

  private MenuContentHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView divider,
      @NonNull ShapeableImageView imageChannelIcon, @NonNull FrameLayout rootContainer,
      @NonNull TextView textChannelName) {
    this.rootView = rootView;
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
  public static MenuContentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuContentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in inflate so the layout root is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_content_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuContentHolderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The root is cast rather than looked up because findChildViewById searches only beneath the
      // root's children and would not match the root's own id; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // id is reassigned only after the cast, so a missing text view reports text_channel_name,
      // not image_channel_icon.
      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      return new MenuContentHolderBinding((FrameLayout) rootView, divider, imageChannelIcon,
          rootContainer, textChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
