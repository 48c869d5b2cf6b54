/*
 * Binds the progress_indicator layout, whose only view is a ProgressBar root. Its loading field
 * refers to that same root object, so loading and getRoot() return the same ProgressBar.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syveria.android.sdk.R;

public final class ProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar loading;

  private ProgressIndicatorBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndicatorBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass both casts and produce a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root itself serves as loading, so both constructor arguments
    // are the same reference, and a non-ProgressBar root throws ClassCastException here.
    ProgressBar loading = (ProgressBar) rootView;

    return new ProgressIndicatorBinding((ProgressBar) rootView, loading);
  }
}
