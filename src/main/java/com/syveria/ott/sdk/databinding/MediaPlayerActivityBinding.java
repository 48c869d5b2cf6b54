/*
 * Binds the media_player_activity layout, whose root must be a CoordinatorLayout, to its recycler
 * list, bottom sheet and that sheet's container, back button, empty-state view, inner root layout
 * and player frame. inflate builds the tree and hands its root to bind. bind resolves the seven
 * children by id in a fixed order and builds the object only once all are found. The first absent
 * id ends the search and becomes the text of a NullPointerException, so later ids are never looked
 * up.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.syveria.android.sdk.views.EmptyStateView;
import com.syveria.ott.sdk.R;

public final class MediaPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView bottomRecyclerView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * A child looked up by id beneath the root and distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout videoPlayerFragment;

  private MediaPlayerActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView bottomRecyclerView, @NonNull LinearLayout bottomSheet,
      @NonNull ConstraintLayout bottomSheetContainer, @NonNull MaterialButton btnBack,
      @NonNull EmptyStateView emptyStateView, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout videoPlayerFragment) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnBack = btnBack;
    this.emptyStateView = emptyStateView;
    this.rootLayout = rootLayout;
    this.videoPlayerFragment = videoPlayerFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the
    // inflated layout instead of the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.media_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The block exits either by returning a complete binding or by break, which skips construction
    // and falls through to the error report below.
    missingId: {
      id = R.id.bottom_recycler_view;
      // findChildViewById searches beneath the root's children and returns null on no match, which
      // the following check turns into a break.
      EpoxyRecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_container;
      ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayerFragment;
      FrameLayout videoPlayerFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFragment == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's top element is not a CoordinatorLayout.
      return new MediaPlayerActivityBinding((CoordinatorLayout) rootView, bottomRecyclerView,
          bottomSheet, bottomSheetContainer, btnBack, emptyStateView, rootLayout,
          videoPlayerFragment);
    }
    // Example: if btn_back is absent, id still holds R.id.btn_back here, so the message names it
    // even though the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
