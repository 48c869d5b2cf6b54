/*
 * Binds the cast header layout. `inflate` creates `R.layout.video_cast_header_holder` and hands
 * the root to `bind`. `bind` finds seven views beneath that `LinearLayoutCompat` root: two
 * `MaterialButton`s, a `ShapeableImageView` and four `TextView`s. It returns them with the root in
 * a final holder. A missing view stops `bind` at the first failed lookup with a
 * `NullPointerException` naming that ID, so callers never see a partially bound header.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoCastHeaderHolderBinding implements ViewBinding {
  @NotNull
  private final LinearLayoutCompat rootView;

  @NotNull
  public final MaterialButton btnPlayMovie;

  @NotNull
  public final ShapeableImageView ivPosterImageView;

  @NotNull
  public final TextView textBirthDate;

  @NotNull
  public final TextView textCountry;

  @NotNull
  public final TextView textDescription;

  @NotNull
  public final TextView textGender;

  /**
   * Although its name suggests text, this field is typed and looked up as a `MaterialButton`, so
   * the layout element with ID `text_views` must be one.
   */
  @NotNull
  public final MaterialButton textViews;

  private VideoCastHeaderHolderBinding(@NotNull LinearLayoutCompat rootView,
      @NotNull MaterialButton btnPlayMovie, @NotNull ShapeableImageView ivPosterImageView,
      @NotNull TextView textBirthDate, @NotNull TextView textCountry,
      @NotNull TextView textDescription, @NotNull TextView textGender,
      @NotNull MaterialButton textViews) {
    this.rootView = rootView;
    this.btnPlayMovie = btnPlayMovie;
    this.ivPosterImageView = ivPosterImageView;
    this.textBirthDate = textBirthDate;
    this.textCountry = textCountry;
    this.textDescription = textDescription;
    this.textGender = textGender;
    this.textViews = textViews;
  }

  @Override
  @NotNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NotNull
  public static VideoCastHeaderHolderBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static VideoCastHeaderHolderBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately, so `bind` always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.video_cast_header_holder, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, a null parent throws `NullPointerException` here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static VideoCastHeaderHolderBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The lookup order is `btnPlayMovie`, poster, birth date, country, description, gender,
    // `text_views`. Only the first missing ID in that order is reported, even if later ones are
    // also absent.
    missingId: {
      id = R.id.btnPlayMovie;
      MaterialButton btnPlayMovie = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMovie == null) {
        break missingId;
      }

      id = R.id.iv_poster_image_view;
      ShapeableImageView ivPosterImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImageView == null) {
        break missingId;
      }

      // The IDs here mix styles, such as `textBirthDate` beside `text_description`, and each
      // lookup must match the layout's exact ID name.
      id = R.id.textBirthDate;
      TextView textBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textBirthDate == null) {
        break missingId;
      }

      id = R.id.textCountry;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textGender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      // This lookup expects a `MaterialButton`, matching the field type.
      id = R.id.text_views;
      MaterialButton textViews = ViewBindings.findChildViewById(rootView, id);
      if (textViews == null) {
        break missingId;
      }

      // The cast requires a `LinearLayoutCompat` root and throws `ClassCastException` for any
      // other root type.
      return new VideoCastHeaderHolderBinding((LinearLayoutCompat) rootView, btnPlayMovie,
          ivPosterImageView, textBirthDate, textCountry, textDescription, textGender, textViews);
    }
    // The resource name is in `package:id/entry` form and completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
