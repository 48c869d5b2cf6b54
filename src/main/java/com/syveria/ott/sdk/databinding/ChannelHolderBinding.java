/*
 * Binds the channel_holder layout, a LinearLayoutCompat root holding a check box and three text
 * views, to typed fields. The inflate overloads create the tree and call bind. bind resolves the
 * four children by id and throws, naming the first one it cannot find.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class ChannelHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like the three text views, this field is guaranteed non-null because bind constructs nothing
   * until every lookup has succeeded.
   */
  @NonNull
  public final AppCompatCheckBox cbChannelCheck;

  @NonNull
  public final TextView textChannelAmount;

  @NonNull
  public final TextView textChannelFormat;

  @NonNull
  public final TextView textChannelName;

  private ChannelHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbChannelCheck, @NonNull TextView textChannelAmount,
      @NonNull TextView textChannelFormat, @NonNull TextView textChannelName) {
    this.rootView = rootView;
    this.cbChannelCheck = cbChannelCheck;
    this.textChannelAmount = textChannelAmount;
    this.textChannelFormat = textChannelFormat;
    this.textChannelName = textChannelName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied, so use the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, and with attachToParent
    // true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.channel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cb_channel_check, text_channel_amount, text_channel_format and text_channel_name in
   * that order. A child with the right id but a different type throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public static ChannelHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cb_channel_check;
      AppCompatCheckBox cbChannelCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbChannelCheck == null) {
        break missingId;
      }

      id = R.id.text_channel_amount;
      TextView textChannelAmount = ViewBindings.findChildViewById(rootView, id);
      if (textChannelAmount == null) {
        break missingId;
      }

      id = R.id.text_channel_format;
      TextView textChannelFormat = ViewBindings.findChildViewById(rootView, id);
      if (textChannelFormat == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported only after all four children are
      // found.
      return new ChannelHolderBinding((LinearLayoutCompat) rootView, cbChannelCheck,
          textChannelAmount, textChannelFormat, textChannelName);
    }
    // The message carries the package:type/entry name, for example ending in
    // id/text_channel_format when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
