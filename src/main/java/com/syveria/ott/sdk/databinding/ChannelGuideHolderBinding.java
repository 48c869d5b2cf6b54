/*
 * Holds typed references to the views of the channel_guide_holder layout: a ConstraintLayout root
 * with a notification icon, a shaped channel image, two LinearLayoutCompat panels and six text
 * views. Both inflate overloads build the view tree and pass it to bind. bind looks up each child
 * by id and either returns a binding that holds all of them or throws, naming the first id it
 * could not find. A binding never changes once it is built.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class ChannelGuideHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null in a built binding, because bind refuses to construct one if
   * any lookup fails, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final ShapeableImageView channelImageView;

  @NonNull
  public final LinearLayoutCompat contentPanel;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textChannelName;

  @NonNull
  public final TextView textProgrammeDetail;

  @NonNull
  public final TextView textProgrammeName;

  @NonNull
  public final TextView textProgrammeTime;

  @NonNull
  public final TextView textRating;

  /**
   * Private, so bind is the only way to create an instance; it stores the views in the order bind
   * looked them up.
   */
  private ChannelGuideHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNotification, @NonNull ShapeableImageView channelImageView,
      @NonNull LinearLayoutCompat contentPanel, @NonNull LinearLayoutCompat tagsLayout,
      @NonNull TextView textCategory, @NonNull TextView textChannelName,
      @NonNull TextView textProgrammeDetail, @NonNull TextView textProgrammeName,
      @NonNull TextView textProgrammeTime, @NonNull TextView textRating) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.channelImageView = channelImageView;
    this.contentPanel = contentPanel;
    this.tagsLayout = tagsLayout;
    this.textCategory = textCategory;
    this.textChannelName = textChannelName;
    this.textProgrammeDetail = textProgrammeDetail;
    this.textProgrammeName = textProgrammeName;
    this.textProgrammeTime = textProgrammeTime;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ChannelGuideHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ChannelGuideHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.channel_guide_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, for example by a list adapter. Lookups run in field
   * order, btnNotification first and text_rating last, so that order decides which id is reported
   * when several are absent.
   */
  @NonNull
  public static ChannelGuideHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.btnNotification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.channel_image_view;
      ShapeableImageView channelImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelImageView == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayoutCompat contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      id = R.id.text_programme_detail;
      TextView textProgrammeDetail = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeDetail == null) {
        break missingId;
      }

      id = R.id.text_programme_name;
      TextView textProgrammeName = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeName == null) {
        break missingId;
      }

      id = R.id.text_programme_time;
      TextView textProgrammeTime = ViewBindings.findChildViewById(rootView, id);
      if (textProgrammeTime == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A layout root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ChannelGuideHolderBinding((ConstraintLayout) rootView, btnNotification,
          channelImageView, contentPanel, tagsLayout, textCategory, textChannelName,
          textProgrammeDetail, textProgrammeName, textProgrammeTime, textRating);
    }
    // getResourceName returns the full package:type/entry name, so a missing text_rating gives a
    // message ending in id/text_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
