/*
 * Binds the ad_banners_pager_holder layout to a ViewPager2, a DotsIndicator from the
 * viewpagerdotsindicator library and a position TextView under a ConstraintLayout root. inflate
 * builds the tree and defers to bind. bind looks up the three children by id and throws a
 * NullPointerException naming the first one absent.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syveria.ott.sdk.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class AdBannersPagerHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pager, indicator and position text are separate references; nothing in this class links
   * the indicator to the pager.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final ViewPager2 viewPager;

  private AdBannersPagerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView textPosition,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.textPosition = textPosition;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannersPagerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannersPagerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater.
    View root = inflater.inflate(R.layout.ad_banners_pager_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannersPagerHolderBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Checked in the order dots_indicator, text_position, view_pager, matching the constructor's
    // parameters.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.text_position;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AdBannersPagerHolderBinding((ConstraintLayout) rootView, dotsIndicator,
          textPosition, viewPager);
    }
    // For example, with only view_pager absent, both earlier lookups pass and the message ends in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
