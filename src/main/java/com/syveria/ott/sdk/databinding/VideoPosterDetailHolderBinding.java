/*
 * Binds the video_poster_detail_holder layout: a ConstraintLayout root with a content panel and a
 * tag container, both LinearLayoutCompat, plus a shaped image and five TextViews. inflate produces
 * the root and hands it to bind, which checks the eight child ids in turn and only then builds the
 * binding. Because the constructor is private, every instance has passed that check and exposes
 * non-null fields.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class VideoPosterDetailHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentPanel;

  @NonNull
  public final ShapeableImageView ivImageView;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textOverview;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final TextView textTagLine;

  @NonNull
  public final TextView textTitle;

  /**
   * Arguments arrive in the same order that bind resolves them, and each is stored once in a final
   * field.
   */
  private VideoPosterDetailHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentPanel, @NonNull ShapeableImageView ivImageView,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull TextView textCategory,
      @NonNull TextView textOverview, @NonNull TextView textRating, @NonNull TextView textTagLine,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivImageView = ivImageView;
    this.tagsLayout = tagsLayout;
    this.textCategory = textCategory;
    this.textOverview = textOverview;
    this.textRating = textRating;
    this.textTagLine = textTagLine;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPosterDetailHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached and its own
    // layout_ sizes have no container to apply to yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPosterDetailHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated layout. When attachToParent is
    // true the view is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_poster_detail_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPosterDetailHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return. For example, if contentPanel and ivImageView are
    // found but tags_layout is absent, id ends as R.id.tags_layout and the five text views are
    // never searched.
    missingId: {
      id = R.id.content_panel;
      LinearLayoutCompat contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.iv_image_view;
      ShapeableImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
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

      id = R.id.text_overview;
      TextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_tag_line;
      TextView textTagLine = ViewBindings.findChildViewById(rootView, id);
      if (textTagLine == null) {
        break missingId;
      }

      // text_title is also used by VideoEpisodeHolderBinding, but the lookup is confined to views
      // under this rootView, so each layout's copy is found independently.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails at this cast with ClassCastException.
      return new VideoPosterDetailHolderBinding((ConstraintLayout) rootView, contentPanel,
          ivImageView, tagsLayout, textCategory, textOverview, textRating, textTagLine, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
