/*
 * Inflates or wraps the exo_track_selector_fragment layout and exposes a LinearLayoutCompat and a
 * TabLayout found below the root, plus the root itself under a second field name. Both inflate
 * overloads pass the inflated view to bind. bind resolves container first and tabLayout second,
 * and throws naming whichever ID it failed to find.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.syveria.ott.sdk.R;

public final class ExoTrackSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Same object as the root returned by getRoot; it is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout exoChannelController;

  @NonNull
  public final TabLayout tabLayout;

  private ExoTrackSelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull ConstraintLayout exoChannelController,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.exoChannelController = exoChannelController;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoTrackSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoTrackSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added by hand afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_track_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoTrackSelectorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById does not match the root itself. A root
      // that is not a ConstraintLayout throws ClassCastException here, after container has been
      // found and before tabLayout is checked.
      ConstraintLayout exoChannelController = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ExoTrackSelectorFragmentBinding((ConstraintLayout) rootView, container,
          exoChannelController, tabLayout);
    }
    // id still holds the ID that failed, so a missing tabLayout gives a message ending in the
    // resource name of R.id.tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
