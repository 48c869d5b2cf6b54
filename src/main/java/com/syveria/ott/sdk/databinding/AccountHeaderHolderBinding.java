/*
 * Binds the account_header_holder layout, giving typed access to five TextViews and the root
 * ConstraintLayout. Either inflate overload builds the tree and funnels into bind. bind looks each
 * child up by id in a fixed order and constructs the binding only once all five are found. The
 * first absent id ends the search and is reported by resource name in a NullPointerException, so a
 * partial binding is never returned.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class AccountHeaderHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDeviceLimit;

  @NonNull
  public final TextView accountExpiredAt;

  @NonNull
  public final TextView subscriberId;

  @NonNull
  public final TextView subscriberMobile;

  @NonNull
  public final TextView subscriberName;

  /**
   * Private, so every instance comes from bind after all five views were found non-null.
   */
  private AccountHeaderHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDeviceLimit, @NonNull TextView accountExpiredAt,
      @NonNull TextView subscriberId, @NonNull TextView subscriberMobile,
      @NonNull TextView subscriberName) {
    this.rootView = rootView;
    this.accountDeviceLimit = accountDeviceLimit;
    this.accountExpiredAt = accountExpiredAt;
    this.subscriberId = subscriberId;
    this.subscriberMobile = subscriberMobile;
    this.subscriberName = subscriberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater only reads parent for layout params; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.account_header_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderHolderBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups follow the constructor's argument order, from account_device_limit to
    // subscriber_name. When several are missing, only the earliest in that order is named.
    missingId: {
      id = R.id.account_device_limit;
      TextView accountDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (accountDeviceLimit == null) {
        break missingId;
      }

      id = R.id.account_expired_at;
      TextView accountExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (accountExpiredAt == null) {
        break missingId;
      }

      id = R.id.subscriber_id;
      TextView subscriberId = ViewBindings.findChildViewById(rootView, id);
      if (subscriberId == null) {
        break missingId;
      }

      id = R.id.subscriber_mobile;
      TextView subscriberMobile = ViewBindings.findChildViewById(rootView, id);
      if (subscriberMobile == null) {
        break missingId;
      }

      id = R.id.subscriber_name;
      TextView subscriberName = ViewBindings.findChildViewById(rootView, id);
      if (subscriberName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here instead of the NullPointerException below.
      return new AccountHeaderHolderBinding((ConstraintLayout) rootView, accountDeviceLimit,
          accountExpiredAt, subscriberId, subscriberMobile, subscriberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
