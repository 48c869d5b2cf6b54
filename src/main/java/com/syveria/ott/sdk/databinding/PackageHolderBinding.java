/*
 * Wraps the package_holder layout, a LinearLayoutCompat row with a checkbox and four text fields
 * for title, amount, channel count and channel list. Both inflate overloads go through bind. bind
 * resolves the five children by id and returns a binding only when all of them exist; otherwise it
 * throws with the name of the first missing id.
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

public final class PackageHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textChannelCount;

  @NonNull
  public final TextView textChannels;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so every instance comes from bind with all five children already found.
   */
  private PackageHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbCheck, @NonNull TextView textAmount,
      @NonNull TextView textChannelCount, @NonNull TextView textChannels,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.textAmount = textAmount;
    this.textChannelCount = textChannelCount;
    this.textChannels = textChannels;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.package_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run cb_check, text_amount, text_channel_count, text_channels, text_title. Any null
      // breaks out with id left on that entry, and the later lookups never run.
      id = R.id.cb_check;
      // The result is cast to AppCompatCheckBox on assignment, so a view with this id of another
      // type throws ClassCastException instead of the missing-view path.
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_channel_count;
      TextView textChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (textChannelCount == null) {
        break missingId;
      }

      id = R.id.text_channels;
      TextView textChannels = ViewBindings.findChildViewById(rootView, id);
      if (textChannels == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here.
      return new PackageHolderBinding((LinearLayoutCompat) rootView, cbCheck, textAmount,
          textChannelCount, textChannels, textTitle);
    }
    // Converts the first missing id into its resource name so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
