/*
 * Binds the channel_adapter_holder layout, whose FrameLayout root holds a divider image, a channel
 * icon and a channel name text. The inflate methods create the view tree and pass it to bind. bind
 * finds the three children by id, takes the root itself as imageCard, and throws
 * NullPointerException naming the first id it cannot find.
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

import com.syveria.ott.sdk.R;

public final class ChannelAdapterHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView divider;

  /**
   * Always the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout imageCard;

  @NonNull
  public final ImageView imageChannelIcon;

  @NonNull
  public final TextView textChannelName;

  private ChannelAdapterHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView divider,
      @NonNull FrameLayout imageCard, @NonNull ImageView imageChannelIcon,
      @NonNull TextView textChannelName) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageCard = imageCard;
    this.imageChannelIcon = imageChannelIcon;
    this.textChannelName = textChannelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelAdapterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only shapes the root's layout params; addView
   * then attaches it, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ChannelAdapterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_adapter_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelAdapterHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Not searched for, because the lookups only cover views below the root, so the root is
      // reused directly. This cast runs after divider has been found and throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout imageCard = (FrameLayout) rootView;

      id = R.id.image_channel_icon;
      ImageView imageChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelIcon == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      return new ChannelAdapterHolderBinding((FrameLayout) rootView, divider, imageCard,
          imageChannelIcon, textChannelName);
    }
    // id still holds the lookup that failed; for example, it is R.id.text_channel_name when only
    // the name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
