/*
 * Binds the channel_program_guide_holder layout, a ConstraintLayout root with a notification icon,
 * a shaped program image, a tags panel and five text views. It shares the btnNotification,
 * tags_layout, text_category and text_rating ids with ChannelGuideHolderBinding, but uses
 * ivProgramImageView and the three textProgram* ids in place of the channel image and channel text
 * views. The inflate overloads create the tree and call bind, which resolves every child or
 * throws, naming the first absent id.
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

public final class ChannelProgramGuideHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every built binding, as are the other public fields, because bind constructs
   * nothing until all eight lookups succeed.
   */
  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final ShapeableImageView ivProgramImageView;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textProgramDetail;

  @NonNull
  public final TextView textProgramDuration;

  @NonNull
  public final TextView textProgramName;

  @NonNull
  public final TextView textRating;

  /**
   * Private, so bind is the only way to build an instance; it only stores the references.
   */
  private ChannelProgramGuideHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNotification, @NonNull ShapeableImageView ivProgramImageView,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull TextView textCategory,
      @NonNull TextView textProgramDetail, @NonNull TextView textProgramDuration,
      @NonNull TextView textProgramName, @NonNull TextView textRating) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.ivProgramImageView = ivProgramImageView;
    this.tagsLayout = tagsLayout;
    this.textCategory = textCategory;
    this.textProgramDetail = textProgramDetail;
    this.textProgramDuration = textProgramDuration;
    this.textProgramName = textProgramName;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelProgramGuideHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelProgramGuideHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only provides layout
    // params. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.channel_program_guide_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnNotification, ivProgramImageView, tags_layout, text_category,
   * textProgramDetail, textProgramDuration, textProgramName, text_rating; the first missing one is
   * reported.
   */
  @NonNull
  public static ChannelProgramGuideHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnNotification;
      // A view found under this id that is not an ImageView throws ClassCastException at this
      // assignment.
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.ivProgramImageView;
      ShapeableImageView ivProgramImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramImageView == null) {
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

      id = R.id.textProgramDetail;
      TextView textProgramDetail = ViewBindings.findChildViewById(rootView, id);
      if (textProgramDetail == null) {
        break missingId;
      }

      id = R.id.textProgramDuration;
      TextView textProgramDuration = ViewBindings.findChildViewById(rootView, id);
      if (textProgramDuration == null) {
        break missingId;
      }

      id = R.id.textProgramName;
      TextView textProgramName = ViewBindings.findChildViewById(rootView, id);
      if (textProgramName == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new ChannelProgramGuideHolderBinding((ConstraintLayout) rootView, btnNotification,
          ivProgramImageView, tagsLayout, textCategory, textProgramDetail, textProgramDuration,
          textProgramName, textRating);
    }
    // The name has the package:type/entry form, so an absent text_category gives a message ending
    // in id/text_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
