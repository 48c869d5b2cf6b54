/*
 * Wraps the nav_header_dashboard layout so callers get its root LinearLayout and four child views
 * (an image and three texts) as typed, non-null fields. Either inflate overload builds the view
 * tree and hands it to bind, or a caller can pass bind a tree it already inflated. bind resolves
 * every child by id once and the constructor stores the results, so later field access costs no
 * lookup. A missing child or a root of another type fails inside bind, before any instance exists.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class NavHeaderDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textNavHeaderGeo;

  @NonNull
  public final TextView textNavHeaderSubTitle;

  @NonNull
  public final TextView textNavHeaderTitle;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private NavHeaderDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textNavHeaderGeo, @NonNull TextView textNavHeaderSubTitle,
      @NonNull TextView textNavHeaderTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textNavHeaderGeo = textNavHeaderGeo;
    this.textNavHeaderSubTitle = textNavHeaderSubTitle;
    this.textNavHeaderTitle = textNavHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true lets the inflater use parent to build layout
    // params while the attach happens below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nav_header_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDashboardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order: imageView, then the geo, subtitle and title texts. The first
      // one absent skips the rest.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_nav_header_geo;
      TextView textNavHeaderGeo = ViewBindings.findChildViewById(rootView, id);
      if (textNavHeaderGeo == null) {
        break missingId;
      }

      id = R.id.text_nav_header_sub_title;
      TextView textNavHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNavHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.text_nav_header_title;
      TextView textNavHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNavHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here rather than the missing-view message.
      return new NavHeaderDashboardBinding((LinearLayout) rootView, imageView, textNavHeaderGeo,
          textNavHeaderSubTitle, textNavHeaderTitle);
    }
    // id still holds the last id tried, which is the first missing one. For example, if imageView
    // is found but text_nav_header_geo is not, the message names text_nav_header_geo.
    // getResourceName turns the int into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
