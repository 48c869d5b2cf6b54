/*
 * Binds the messages_fragment layout: a ConstraintLayout root with a read-all button and an
 * included recycler layout. bind finds the button and the include's root view by id. It then hands
 * that view to EpoxyRecyclerViewBinding.bind, so the include is exposed as its own binding rather
 * than as a plain view. inflate builds the tree and routes through bind, so both entry points
 * apply the same checks.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class MessagesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReadAll;

  /**
   * Built from the included layout's root view, not from this layout's root.
   */
  @NonNull
  public final EpoxyRecyclerViewBinding includeRecyclerView;

  private MessagesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReadAll,
      @NonNull EpoxyRecyclerViewBinding includeRecyclerView) {
    this.rootView = rootView;
    this.btnReadAll = btnReadAll;
    this.includeRecyclerView = includeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_read_all;
      MaterialButton btnReadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnReadAll == null) {
        break missingId;
      }

      id = R.id.include_recycler_view;
      // Found as a plain View because its concrete type comes from the included layout; the null
      // check covers only the include itself.
      View includeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // Runs only after the include was found, so this call never receives null.
      EpoxyRecyclerViewBinding binding_includeRecyclerView = EpoxyRecyclerViewBinding.bind(includeRecyclerView);

      return new MessagesFragmentBinding((ConstraintLayout) rootView, btnReadAll,
          binding_includeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
