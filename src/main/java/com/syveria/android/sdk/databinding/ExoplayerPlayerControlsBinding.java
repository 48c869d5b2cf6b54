/*
 * Binds the exoplayer_player_controls layout, which exposes no child views by ID, so the binding
 * holds only the ConstraintLayout root.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syveria.android.sdk.R;

public final class ExoplayerPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ExoplayerPlayerControlsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no children to look up, bind simply wraps the root this inflation returns.
    View root = inflater.inflate(R.layout.exoplayer_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerPlayerControlsBinding bind(@NonNull View rootView) {
    // No child lookup here would dereference rootView, and casting null succeeds. Without this
    // check, a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExoplayerPlayerControlsBinding((ConstraintLayout) rootView);
  }
}
