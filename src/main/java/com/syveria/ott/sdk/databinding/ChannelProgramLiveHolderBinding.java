/*
 * Holds typed references to the views of the channel_program_live_holder layout: the root
 * ConstraintLayout, a divider, a time panel and six TextViews. The inflate methods build the view
 * tree and pass it to bind. bind looks up each child by ID in a fixed order. It builds the
 * instance only when all eight are found, and otherwise throws an exception naming the first
 * missing ID.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class ChannelProgramLiveHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divider;

  @NonNull
  public final LinearLayoutCompat programTimePanel;

  @NonNull
  public final TextView textProgrammeChannel;

  @NonNull
  public final TextView textProgrammeDuration;

  @NonNull
  public final TextView textProgrammeTime;

  @NonNull
  public final TextView textProgrammeTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTimeAmPm;

  /**
   * Private, so each instance comes from bind, whose lookups have already checked every argument
   * for null; nothing here checks them again.
   */
  private ChannelProgramLiveHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divider, @NonNull LinearLayoutCompat programTimePanel,
      @NonNull TextView textProgrammeChannel, @NonNull TextView textProgrammeDuration,
      @NonNull TextView textProgrammeTime, @NonNull TextView textProgrammeTitle,
      @NonNull TextView textTime, @NonNull TextView textTimeAmPm) {
    this.rootView = rootView;
    this.divider = divider;
    this.programTimePanel = programTimePanel;
    this.textProgrammeChannel = textProgrammeChannel;
    this.textProgrammeDuration = textProgrammeDuration;
    this.textProgrammeTime = textProgrammeTime;
    this.textProgrammeTitle = textProgrammeTitle;
    this.textTime = textTime;
    this.textTimeAmPm = textTimeAmPm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelProgramLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelProgramLiveHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false for two reasons: the inflater can still derive
    // layout parameters for the root from it, and the call returns the new root instead of the
    // parent. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.channel_program_live_holder, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelProgramLiveHolderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. id always holds the ID
    // last tried, so after a break it names the view that was missing.
    missingId: {
      id = R.id.divider;
      ConstraintLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.program_time_panel;
      LinearLayoutCompat programTimePanel = ViewBindings.findChildViewById(rootView, id);
      if (programTimePanel == null) {
        break missingId;
      }

      id = R.id.text_programme_channel;
      TextView textProgrammeChannel = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeChannel == null) {
        break missingId;
      }

      id = R.id.text_programme_duration;
      TextView textProgrammeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeDuration == null) {
        break missingId;
      }

      id = R.id.text_programme_time;
      TextView textProgrammeTime = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeTime == null) {
        break missingId;
      }

      id = R.id.text_programme_title;
      TextView textProgrammeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeTitle == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_time_am_pm;
      TextView textTimeAmPm = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAmPm == null) {
        break missingId;
      }

      return new ChannelProgramLiveHolderBinding((ConstraintLayout) rootView, divider,
          programTimePanel, textProgrammeChannel, textProgrammeDuration, textProgrammeTime,
          textProgrammeTitle, textTime, textTimeAmPm);
    }
    // For example, if text_time is the first view not found, id is R.id.text_time at the break,
    // and getResourceName yields a string of the form package:id/text_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
