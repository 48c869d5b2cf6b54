/*
 * Wraps the account_channels_holder layout with a binding that keeps only the root
 * ConstraintLayout and no child views. inflate creates the tree and can attach it to the parent,
 * then bind casts the root.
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

public final class AccountChannelsHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AccountChannelsHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountChannelsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountChannelsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent separately, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.account_channels_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountChannelsHolderBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AccountChannelsHolderBinding((ConstraintLayout) rootView);
  }
}
