/*
 * Holds typed references to the views of the cast_profile_header_holder layout: a
 * LinearLayoutCompat root with five MaterialButtons, a FlowLayout, a poster ShapeableImageView,
 * five TextViews and two LinearLayoutCompat containers. Both inflate methods build the view tree
 * and hand it to bind, and callers holding an already inflated root can call bind directly. bind
 * looks up every child by id and only then builds the instance through the private constructor.
 * Each lookup is required: the first id that cannot be found stops binding with a
 * NullPointerException naming that resource, so a returned binding never has a null field.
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

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class CastProfileHeaderHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat so callers need no cast.
   */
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
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private CastProfileHeaderHolderBinding(@NonNull LinearLayoutCompat rootView,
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

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params;
   * use the three-argument form when the view will sit inside a ViewGroup.
   */
  @NonNull
  public static CastProfileHeaderHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only supplies layout params for the
   * root, and attaching is done separately by addView. Because addView dereferences parent, a
   * non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static CastProfileHeaderHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_profile_header_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's LinearLayoutCompat root: the children are searched among
   * the views below rootView, and the cast before construction throws ClassCastException for any
   * other root type.
   */
  @NonNull
  public static CastProfileHeaderHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if both textOnAir and viewPrices are missing, the search stops at textOnAir and
    // only that name is reported, so the lookup order decides which missing view is named.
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

      // Reached only when all fourteen lookups succeeded; the root itself is cast rather than
      // looked up.
      return new CastProfileHeaderHolderBinding((LinearLayoutCompat) rootView, btnDownload,
          btnPlayMovie, btnRentMovie, btnShare, btnWatchList, flowLayout, ivPosterImageView,
          textCertificate, textDescription, textLength, textOnAir, textSubTitle, viewOptions,
          viewPrices);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
