/*
 * Holds typed references to the views of the channel_guide_holder_2 layout: a LinearLayoutCompat
 * root containing a notification ImageView, a channel ShapeableImageView, two LinearLayoutCompat
 * panels and six TextViews. Each path to an instance ends in bind: the inflate methods build the
 * tree first, and callers with an inflated root can call bind directly. bind searches all ten
 * children by id in a fixed order and constructs the binding only when every one was found.
 * Otherwise it throws NullPointerException naming the first id that had no match.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

/**
 * Fields are final and assigned once, so a binding cannot be pointed at a different view tree
 * after bind returns it.
 */
public final class ChannelGuideHolder2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrowed LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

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
   * Private so the only way in is bind, which guarantees every argument is non-null before calling
   * here.
   */
  private ChannelGuideHolder2Binding(@NonNull LinearLayoutCompat rootView,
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes yield no layout params; prefer the
   * three-argument form when a parent ViewGroup is known.
   */
  @NonNull
  public static ChannelGuideHolder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because attachToRoot is false, and parent is used only for layout
   * params. Attaching happens through addView when attachToParent is true, and then parent must
   * not be null.
   */
  @NonNull
  public static ChannelGuideHolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_guide_holder_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayoutCompat root of this layout: children are searched only below
   * it, and the final cast throws ClassCastException for another root type.
   */
  @NonNull
  public static ChannelGuideHolder2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each of the ten lookups, so a break leaves it naming the failed one.
    // For example, if text_rating is the only missing view, all nine earlier lookups succeed, and
    // the exception names text_rating.
    missingId: {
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

      // Only reached when every lookup returned a view; the root is cast here instead of being
      // looked up.
      return new ChannelGuideHolder2Binding((LinearLayoutCompat) rootView, btnNotification,
          channelImageView, contentPanel, tagsLayout, textCategory, textChannelName,
          textProgrammeDetail, textProgrammeName, textProgrammeTime, textRating);
    }
    // Converts the failing numeric id into its resource name so the exception message points at a
    // specific view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
