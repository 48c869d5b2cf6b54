/*
 * Wraps the recycle_view layout, whose root is itself a RecyclerView, so no child lookup is
 * needed. bind checks for null, casts the root once, and uses the result both as the root and as
 * the recyclerView field.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syveria.ott.sdk.R;

public final class RecycleViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; bind fills both from a single cast.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RecycleViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false lets the inflater build fitting LayoutParams; attaching, which
    // needs a non-null parent, happens only below.
    View root = inflater.inflate(R.layout.recycle_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleViewBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds, so without this check a null rootView would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecycleViewBinding((RecyclerView) rootView, recyclerView);
  }
}
