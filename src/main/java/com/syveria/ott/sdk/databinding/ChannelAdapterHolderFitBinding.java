/*
 * Binds the channel_adapter_holder_fit layout, which has the same shape as the
 * channel_adapter_holder binding above: a FrameLayout root plus divider, channel icon and channel
 * name views. bind resolves the three children by id in that order and exposes the root a second
 * time as imageCard. The first id it cannot find is reported through a NullPointerException, so no
 * partially filled binding is ever returned.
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

public final class ChannelAdapterHolderFitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView divider;

  /**
   * Refers to the same FrameLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final FrameLayout imageCard;

  @NonNull
  public final ImageView imageChannelIcon;

  @NonNull
  public final TextView textChannelName;

  private ChannelAdapterHolderFitBinding(@NonNull FrameLayout rootView, @NonNull ImageView divider,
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
  public static ChannelAdapterHolderFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and then added by addView only when attachToParent is true; in
   * that case parent must be non-null, because it is dereferenced.
   */
  @NonNull
  public static ChannelAdapterHolderFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_adapter_holder_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelAdapterHolderFitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The block only exits normally through the return, so reaching the code after it means a
    // break fired and id names the missing child.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is taken as imageCard instead of being looked up, since the searches only reach
      // descendants; a root that is not a FrameLayout fails here with ClassCastException.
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

      // Reached only after divider, image_channel_icon and text_channel_name were all found.
      return new ChannelAdapterHolderFitBinding((FrameLayout) rootView, divider, imageCard,
          imageChannelIcon, textChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
