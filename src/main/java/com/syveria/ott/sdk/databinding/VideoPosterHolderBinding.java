/*
 * Binds a small layout whose ConstraintLayout root contains one required ShapeableImageView,
 * exposed as imageChannelIcon. The inflate overloads feed bind, which refuses to build the binding
 * unless that single child is found.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class VideoPosterHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageChannelIcon;

  private VideoPosterHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageChannelIcon) {
    this.rootView = rootView;
    this.imageChannelIcon = imageChannelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPosterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPosterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout itself for bind, and with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_poster_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPosterHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With only one lookup, any break here means image_channel_icon is absent, and the message
    // carries its resource name. A root with no children at all ends the same way.
    missingId: {
      id = R.id.image_channel_icon;
      ShapeableImageView imageChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VideoPosterHolderBinding((ConstraintLayout) rootView, imageChannelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
