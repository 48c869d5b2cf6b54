/*
 * Gives typed access to the secure_adplayer_view layout, a ConstraintLayout root with a
 * MaterialButton and an ExoPlayer PlayerView beneath it. inflate builds the tree, optionally
 * attaches it and passes it to bind. bind looks up the button and then the player view, building
 * the binding only when both are found and otherwise throwing a NullPointerException with the
 * missing view's resource name.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.syveria.android.sdk.R;

public final class SecureAdplayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdSkip;

  @NonNull
  public final PlayerView playerView;

  private SecureAdplayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdSkip, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnAdSkip = btnAdSkip;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureAdplayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecureAdplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.secure_adplayer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecureAdplayerViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    // The button is checked first, so if both views are missing the error names btnAdSkip.
    missingId: {
      id = R.id.btnAdSkip;
      MaterialButton btnAdSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnAdSkip == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only with both children found. The cast throws ClassCastException unless the root
      // is a ConstraintLayout.
      return new SecureAdplayerViewBinding((ConstraintLayout) rootView, btnAdSkip, playerView);
    }
    // The id kept by the break becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
