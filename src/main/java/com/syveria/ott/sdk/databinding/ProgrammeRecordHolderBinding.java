/*
 * Binds the programme_record_holder layout, rooted in a ConstraintLayout, to eight typed fields:
 * an ImageView, a ShapeableImageView, a LinearLayoutCompat and five TextViews. Callers either call
 * inflate, which creates the tree and forwards it to bind, or call bind on a view they already
 * hold. bind resolves the ids one after another and reaches the private constructor only when all
 * eight are found. The first absent id ends the search and is reported by name in a
 * NullPointerException.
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

public final class ProgrammeRecordHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so any ImageView subclass placed under btn_favorite satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView btnFavorite;

  /**
   * Declared as ShapeableImageView, so a plain ImageView under ivProgramImageView would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final ShapeableImageView ivProgramImageView;

  /**
   * A LinearLayoutCompat container; bind only checks that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textProgramDetail;

  @NonNull
  public final TextView textProgramName;

  @NonNull
  public final TextView textProgramTime;

  @NonNull
  public final TextView textRating;

  private ProgrammeRecordHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ShapeableImageView ivProgramImageView,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull TextView textCategory,
      @NonNull TextView textProgramDetail, @NonNull TextView textProgramName,
      @NonNull TextView textProgramTime, @NonNull TextView textRating) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.ivProgramImageView = ivProgramImageView;
    this.tagsLayout = tagsLayout;
    this.textCategory = textCategory;
    this.textProgramDetail = textProgramDetail;
    this.textProgramName = textProgramName;
    this.textProgramTime = textProgramTime;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgrammeRecordHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgrammeRecordHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating against the parent without attaching gives the root LayoutParams of the parent's
    // type while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.programme_record_holder, parent, false);
    if (attachToRoot) {
      // Requires a non-null parent whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgrammeRecordHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // The id variable is set before each lookup, so a break carries the failing id out of the
    // block.
    missingId: {
      id = R.id.btn_favorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase names and are used exactly as written. An id renamed
      // in the layout must be renamed in the matching R.id reference here too.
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

      // With textProgramDetail present and textProgramName absent, the error names textProgramName
      // and textProgramTime and text_rating are skipped.
      id = R.id.textProgramName;
      TextView textProgramName = ViewBindings.findChildViewById(rootView, id);
      if (textProgramName == null) {
        break missingId;
      }

      id = R.id.textProgramTime;
      TextView textProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (textProgramTime == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ProgrammeRecordHolderBinding((ConstraintLayout) rootView, btnFavorite,
          ivProgramImageView, tagsLayout, textCategory, textProgramDetail, textProgramName,
          textProgramTime, textRating);
    }
    // getResourceName gives the package:id/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
