/*
 * Binds the channel_category_holder_fit layout, which needs just one child lookup: the channel
 * icon ImageView under a FrameLayout root. The root doubles as imageCard. A missing icon makes
 * bind throw NullPointerException naming image_channel_icon, and the inflate methods route through
 * bind, so they fail the same way.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class ChannelCategoryHolderFitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView; bind passes the root for both.
   */
  @NonNull
  public final FrameLayout imageCard;

  @NonNull
  public final ImageView imageChannelIcon;

  private ChannelCategoryHolderFitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imageCard, @NonNull ImageView imageChannelIcon) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imageChannelIcon = imageChannelIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelCategoryHolderFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only for layout params, with attachToRoot false; when attachToParent is true,
   * addView attaches the view and parent must not be null.
   */
  @NonNull
  public static ChannelCategoryHolderFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_category_holder_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelCategoryHolderFitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before id is ever assigned; the error path below is reachable only
      // through the break after id is set.
      FrameLayout imageCard = (FrameLayout) rootView;

      id = R.id.image_channel_icon;
      ImageView imageChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelIcon == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as imageCard, so both fields point at one view.
      return new ChannelCategoryHolderFitBinding((FrameLayout) rootView, imageCard, imageChannelIcon);
    }
    // With a single lookup, id here can only be R.id.image_channel_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
