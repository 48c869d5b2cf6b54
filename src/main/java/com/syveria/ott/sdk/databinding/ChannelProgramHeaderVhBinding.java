/*
 * Binds the channel_program_header_vh layout, a LinearLayout root with a favorite button, a
 * program image, a recordings list and three program text views. Its six child ids are the same
 * ones ChannelPlayFragmentBinding looks up for those views. The inflate overloads build the tree
 * and call bind, which resolves every child by id or throws with the name of the first absent one.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class ChannelProgramHeaderVhBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final ShapeableImageView ivProgramImageView;

  /**
   * Typed as an EpoxyRecyclerView, so the view under recording_recycle_view must be one, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView recordingRecycleView;

  @NonNull
  public final TextView textProgramDetail;

  @NonNull
  public final TextView textProgramDuration;

  @NonNull
  public final TextView textProgramName;

  /**
   * Private, so bind is the only way to create an instance; it stores the six child references and
   * the root.
   */
  private ChannelProgramHeaderVhBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFavorite, @NonNull ShapeableImageView ivProgramImageView,
      @NonNull EpoxyRecyclerView recordingRecycleView, @NonNull TextView textProgramDetail,
      @NonNull TextView textProgramDuration, @NonNull TextView textProgramName) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.ivProgramImageView = ivProgramImageView;
    this.recordingRecycleView = recordingRecycleView;
    this.textProgramDetail = textProgramDetail;
    this.textProgramDuration = textProgramDuration;
    this.textProgramName = textProgramName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelProgramHeaderVhBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelProgramHeaderVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back. parent only supplies layout
    // params, and with attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.channel_program_header_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_favorite, ivProgramImageView, recording_recycle_view, textProgramDetail,
   * textProgramDuration, textProgramName, and the first absent id stops the search.
   */
  @NonNull
  public static ChannelProgramHeaderVhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed.
      id = R.id.btn_favorite;
      MaterialButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.ivProgramImageView;
      ShapeableImageView ivProgramImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramImageView == null) {
        break missingId;
      }

      id = R.id.recording_recycle_view;
      EpoxyRecyclerView recordingRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecycleView == null) {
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

      // The root cast happens after all six lookups, so a root that is not a LinearLayout is
      // reported only when every child exists.
      return new ChannelProgramHeaderVhBinding((LinearLayout) rootView, btnFavorite,
          ivProgramImageView, recordingRecycleView, textProgramDetail, textProgramDuration,
          textProgramName);
    }
    // getResourceName returns package:type/entry, so an absent btn_favorite yields a message
    // ending in id/btn_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
