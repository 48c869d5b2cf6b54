/*
 * Wraps the empty-stats layout, whose root is itself an EmptyStateView. Both the private root and
 * the public emptyStateView field therefore refer to the same object. inflate creates the view and
 * bind casts it. bind does no child lookup, so the only failures are a null argument or a root of
 * the wrong type.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syveria.android.sdk.views.EmptyStateView;
import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class ViewEmptyStatsBinding implements ViewBinding {
  @NonNull
  private final EmptyStateView rootView;

  /**
   * The same instance that getRoot returns, exposed under its own field name.
   */
  @NonNull
  public final EmptyStateView emptyStateView;

  private ViewEmptyStatsBinding(@NonNull EmptyStateView rootView,
      @NonNull EmptyStateView emptyStateView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public EmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the EmptyStateView itself. When asked, it adds
    // that view to parent, which then must not be null.
    View root = inflater.inflate(R.layout.view_empty_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStatsBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the NonNull annotation alone does not stop a null at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root gives the public field. A root of any other type throws ClassCastException.
    EmptyStateView emptyStateView = (EmptyStateView) rootView;

    return new ViewEmptyStatsBinding((EmptyStateView) rootView, emptyStateView);
  }
}
