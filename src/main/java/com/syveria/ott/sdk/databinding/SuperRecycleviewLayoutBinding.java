/*
 * Binds a layout whose root element is itself a `SuperRecyclerView`, so there are no child
 * lookups. `inflate` feeds the inflated root to `bind`, which checks it for null and casts it, and
 * both stored references are that one view.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import syveria.resources.recycleview.SuperRecyclerView;

public final class SuperRecycleviewLayoutBinding implements ViewBinding {
  @NotNull
  private final SuperRecyclerView rootView;

  @NotNull
  public final SuperRecyclerView superRecyclerView;

  private SuperRecycleviewLayoutBinding(@NotNull SuperRecyclerView rootView,
      @NotNull SuperRecyclerView superRecyclerView) {
    this.rootView = rootView;
    this.superRecyclerView = superRecyclerView;
  }

  @Override
  @NotNull
  public SuperRecyclerView getRoot() {
    return rootView;
  }

  @NotNull
  public static SuperRecycleviewLayoutBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SuperRecycleviewLayoutBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.super_recycleview_layout, parent, false);
    if (attachToParent) {
      // `parent` must be non-null when `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SuperRecycleviewLayoutBinding bind(@NotNull View rootView) {
    // A null root fails here with the message "rootView", before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // `superRecyclerView` and `rootView` end up as the same object; a root of any other type
    // throws `ClassCastException`.
    SuperRecyclerView superRecyclerView = (SuperRecyclerView) rootView;

    return new SuperRecycleviewLayoutBinding((SuperRecyclerView) rootView, superRecyclerView);
  }
}
