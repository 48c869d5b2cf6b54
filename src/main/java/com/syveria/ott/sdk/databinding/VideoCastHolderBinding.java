/*
 * Binds `R.layout.video_cast_holder`, a `ConstraintLayout` root with a `ShapeableImageView` and
 * title and subtitle `TextView`s. It uses the same IDs and structure as the backdrop holder
 * binding, but inflates a different layout. `inflate` defers to `bind`, which finds the three
 * views beneath the root and throws `NullPointerException` naming the first one missing.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoCastHolderBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final ShapeableImageView ivImageView;

  @NotNull
  public final TextView textSubTitle;

  @NotNull
  public final TextView textTitle;

  private VideoCastHolderBinding(@NotNull ConstraintLayout rootView,
      @NotNull ShapeableImageView ivImageView, @NotNull TextView textSubTitle,
      @NotNull TextView textTitle) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static VideoCastHolderBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static VideoCastHolderBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, so `bind` receives
    // this layout's root.
    View root = inflater.inflate(R.layout.video_cast_holder, parent, false);
    if (attachToParent) {
      // A true `attachToParent` requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static VideoCastHolderBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The IDs `iv_image_view`, `text_sub_title` and `text_title` are also used by another layout.
    // Each lookup searches only beneath the root passed in, so the two layouts do not clash.
    missingId: {
      id = R.id.iv_image_view;
      ShapeableImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a `ConstraintLayout` root; binding a view of another type throws
      // `ClassCastException`.
      return new VideoCastHolderBinding((ConstraintLayout) rootView, ivImageView, textSubTitle,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
