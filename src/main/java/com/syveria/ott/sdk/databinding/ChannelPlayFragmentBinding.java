/*
 * Binds the channel_play_fragment layout to typed fields: a CoordinatorLayout root holding an app
 * bar, a player area with a SecureVideoView, program info views, a tab layout, two lists and a
 * bottom sheet. The inflate overloads create the tree and call bind. bind looks up seventeen
 * children by id in a fixed order, casts the root once and passes that single reference as both
 * the private root and the public rootView. Any absent id makes bind throw NullPointerException
 * with the resource name, and no partial binding is ever returned.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.syveria.android.sdk.engine.ui.SecureVideoView;
import com.syveria.ott.sdk.R;

public final class ChannelPlayFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * one cast reference for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * bottomSheet and bottomSheetContainer are separate lookups, a LinearLayout and a FrameLayout,
   * and each must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Typed as a plain RecyclerView, while recordingRecycleView below is typed as an
   * EpoxyRecyclerView. A view of another type under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView epgRecycleView;

  @NonNull
  public final ShapeableImageView ivProgramImageView;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final FrameLayout playerContainerView;

  @NonNull
  public final CoordinatorLayout programContainerView;

  @NonNull
  public final CardView programInfoView;

  @NonNull
  public final EpoxyRecyclerView recordingRecycleView;

  /**
   * Not found by id. bind fills it with the cast root view, so it is identical to root.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textProgramDetail;

  @NonNull
  public final TextView textProgramDuration;

  @NonNull
  public final TextView textProgramName;

  /**
   * bind requires this SecureVideoView under id videoView; it is the last lookup, so any earlier
   * missing id is reported first.
   */
  @NonNull
  public final SecureVideoView videoView;

  /**
   * Private; it takes nineteen references, one of them twice, because root and rootView receive
   * the same view.
   */
  private ChannelPlayFragmentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout bottomSheet, @NonNull FrameLayout bottomSheetContainer,
      @NonNull MaterialButton btnFavorite, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull RecyclerView epgRecycleView, @NonNull ShapeableImageView ivProgramImageView,
      @NonNull ConstraintLayout linearLayout3, @NonNull FrameLayout playerContainerView,
      @NonNull CoordinatorLayout programContainerView, @NonNull CardView programInfoView,
      @NonNull EpoxyRecyclerView recordingRecycleView, @NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView textProgramDetail,
      @NonNull TextView textProgramDuration, @NonNull TextView textProgramName,
      @NonNull SecureVideoView videoView) {
    this.root = root;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnFavorite = btnFavorite;
    this.coordinatorLayout = coordinatorLayout;
    this.epgRecycleView = epgRecycleView;
    this.ivProgramImageView = ivProgramImageView;
    this.linearLayout3 = linearLayout3;
    this.playerContainerView = playerContainerView;
    this.programContainerView = programContainerView;
    this.programInfoView = programInfoView;
    this.recordingRecycleView = recordingRecycleView;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textProgramDetail = textProgramDetail;
    this.textProgramDuration = textProgramDuration;
    this.textProgramName = textProgramName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChannelPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root. parent only
    // shapes layout params, and attaching is done below, where a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.channel_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from appbar through recording_recycle_view, then the root cast, then
   * tabLayout through videoView. When several ids are absent, only the first one in this order is
   * reported.
   */
  @NonNull
  public static ChannelPlayFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      MaterialButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      ConstraintLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.epg_recycle_view;
      RecyclerView epgRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (epgRecycleView == null) {
        break missingId;
      }

      id = R.id.ivProgramImageView;
      ShapeableImageView ivProgramImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramImageView == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.playerContainerView;
      FrameLayout playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      id = R.id.programContainerView;
      CoordinatorLayout programContainerView = ViewBindings.findChildViewById(rootView, id);
      if (programContainerView == null) {
        break missingId;
      }

      id = R.id.programInfoView;
      CardView programInfoView = ViewBindings.findChildViewById(rootView, id);
      if (programInfoView == null) {
        break missingId;
      }

      id = R.id.recording_recycle_view;
      EpoxyRecyclerView recordingRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecycleView == null) {
        break missingId;
      }

      // The cast happens between the recording_recycle_view and tabLayout lookups. A root that is
      // not a CoordinatorLayout throws ClassCastException there, before the last five ids are
      // checked.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textProgramDetail;
      TextView textProgramDetail = ViewBindings.findChildViewById(rootView, id);
      if (textProgramDetail == null) {
        break missingId;
      }

      id = R.id.textProgramDuration;
      TextView textProgramDuration = ViewBindings.findChildViewById(rootView, id);
      if (textProgramDuration == null) {
        break missingId;
      }

      id = R.id.textProgramName;
      TextView textProgramName = ViewBindings.findChildViewById(rootView, id);
      if (textProgramName == null) {
        break missingId;
      }

      id = R.id.videoView;
      SecureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView.
      return new ChannelPlayFragmentBinding(rootView_, appbar, bottomSheet,
          bottomSheetContainer, btnFavorite, coordinatorLayout, epgRecycleView, ivProgramImageView,
          linearLayout3, playerContainerView, programContainerView, programInfoView,
          recordingRecycleView, rootView_, tabLayout, textProgramDetail, textProgramDuration,
          textProgramName, videoView);
    }
    // getResourceName gives package:type/entry, so an absent videoView yields a message ending in
    // id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
