/*
 * Binds the video_detail_header_holder layout: a LinearLayoutCompat root with five
 * MaterialButtons, a FlowLayout, a poster image, five TextViews and two nested LinearLayoutCompat
 * containers. The inflate overloads produce the root and pass it to bind, which resolves the
 * fourteen child ids one after another and builds the binding only when each one is present.
 * Callers then reach every view through the public final fields, while the private root is exposed
 * only through getRoot.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.syveria.ott.sdk.R;

public final class VideoDetailHeaderHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnPlayMovie;

  @NonNull
  public final MaterialButton btnRentMovie;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnWatchList;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ShapeableImageView ivPosterImageView;

  @NonNull
  public final TextView textCertificate;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final TextView textOnAir;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final LinearLayoutCompat viewOptions;

  @NonNull
  public final LinearLayoutCompat viewPrices;

  /**
   * Only bind calls this, passing views already checked non-null, so each public field is set once
   * and never null for the binding's lifetime.
   */
  private VideoDetailHeaderHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnPlayMovie,
      @NonNull MaterialButton btnRentMovie, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnWatchList, @NonNull FlowLayout flowLayout,
      @NonNull ShapeableImageView ivPosterImageView, @NonNull TextView textCertificate,
      @NonNull TextView textDescription, @NonNull TextView textLength, @NonNull TextView textOnAir,
      @NonNull TextView textSubTitle, @NonNull LinearLayoutCompat viewOptions,
      @NonNull LinearLayoutCompat viewPrices) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPlayMovie = btnPlayMovie;
    this.btnRentMovie = btnRentMovie;
    this.btnShare = btnShare;
    this.btnWatchList = btnWatchList;
    this.flowLayout = flowLayout;
    this.ivPosterImageView = ivPosterImageView;
    this.textCertificate = textCertificate;
    this.textDescription = textDescription;
    this.textLength = textLength;
    this.textOnAir = textOnAir;
    this.textSubTitle = textSubTitle;
    this.viewOptions = viewOptions;
    this.viewPrices = viewPrices;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailHeaderHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailHeaderHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always this layout's
    // root. The manual addView keeps the attach option but needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_header_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailHeaderHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ids are checked in the same order as the constructor arguments, so when several views are
    // absent only the earliest one is reported. For example, if both btnShare and viewPrices are
    // missing, the error names btnShare, because the block is left there.
    missingId: {
      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPlayMovie;
      MaterialButton btnPlayMovie = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMovie == null) {
        break missingId;
      }

      id = R.id.btnRentMovie;
      MaterialButton btnRentMovie = ViewBindings.findChildViewById(rootView, id);
      if (btnRentMovie == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWatchList;
      MaterialButton btnWatchList = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchList == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // Id names mix styles, such as iv_poster_image_view and text_description beside btnDownload
      // and textLength, and each lookup must use the exact id declared in the layout.
      id = R.id.iv_poster_image_view;
      ShapeableImageView ivPosterImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImageView == null) {
        break missingId;
      }

      id = R.id.textCertificate;
      TextView textCertificate = ViewBindings.findChildViewById(rootView, id);
      if (textCertificate == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textLength;
      TextView textLength = ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.textOnAir;
      TextView textOnAir = ViewBindings.findChildViewById(rootView, id);
      if (textOnAir == null) {
        break missingId;
      }

      // text_sub_title and btnDownload are also resolved by VideoEpisodeHolderBinding. The search
      // is limited to the views under this rootView, so the same id in another layout never
      // answers here.
      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.viewOptions;
      LinearLayoutCompat viewOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewOptions == null) {
        break missingId;
      }

      id = R.id.viewPrices;
      LinearLayoutCompat viewPrices = ViewBindings.findChildViewById(rootView, id);
      if (viewPrices == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast relies on the layout's root type, and any other root throws
      // ClassCastException even after all fourteen lookups succeed.
      return new VideoDetailHeaderHolderBinding((LinearLayoutCompat) rootView, btnDownload,
          btnPlayMovie, btnRentMovie, btnShare, btnWatchList, flowLayout, ivPosterImageView,
          textCertificate, textDescription, textLength, textOnAir, textSubTitle, viewOptions,
          viewPrices);
    }
    // Reached only by a break, this puts the resource name of the absent view in the message
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
