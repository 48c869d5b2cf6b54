/*
 * Wraps the account_services_holder layout with a binding that holds just its root
 * ConstraintLayout. inflate builds the tree and can attach it, and bind only null-checks and casts
 * the root.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syveria.ott.sdk.R;

public final class AccountServicesHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AccountServicesHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountServicesHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountServicesHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_services_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountServicesHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new AccountServicesHolderBinding((ConstraintLayout) rootView);
  }
}
