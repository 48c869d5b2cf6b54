/*
 * Maps the nav_header_dashboard layout, whose root is a LinearLayout, to one image view and three
 * text views. inflate creates the tree and hands the root to bind. bind looks each child up by id
 * in declaration order and builds the binding. If a child is absent, it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tordario.databinding;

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

import com.tordario.R;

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
    // Delegates with a null parent and no attaching, which gives a detached root whose layout
    // attributes get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the layout root rather than the parent. The
    // parent only lends its layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.nav_header_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup. For example, it holds
    // R.id.text_nav_header_sub_title when the image and geo views were found but the subtitle was
    // not.
    missingId: {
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

      // This cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all four children were found.
      return new NavHeaderDashboardBinding((LinearLayout) rootView, imageView, textNavHeaderGeo,
          textNavHeaderSubTitle, textNavHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
