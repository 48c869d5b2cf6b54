/*
 * Binds the account_packages_holder layout, holding its root ConstraintLayout and three TextViews
 * found by id. inflate produces the tree and passes the root to bind. bind checks
 * package_expired_at, package_name_text and package_price_text in that order and throws a
 * NullPointerException naming the first one absent.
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

public final class AccountPackagesHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three TextView fields are set once in the constructor and are non-null for any binding
   * that bind returned.
   */
  @NonNull
  public final TextView packageExpiredAt;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView packagePriceText;

  private AccountPackagesHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView packageExpiredAt, @NonNull TextView packageNameText,
      @NonNull TextView packagePriceText) {
    this.rootView = rootView;
    this.packageExpiredAt = packageExpiredAt;
    this.packageNameText = packageNameText;
    this.packagePriceText = packagePriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPackagesHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPackagesHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_packages_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPackagesHolderBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Example: if package_name_text is absent, the first lookup succeeds, id is then set to
    // R.id.package_name_text, and the null check breaks out. That id is the one resolved below.
    missingId: {
      id = R.id.package_expired_at;
      TextView packageExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (packageExpiredAt == null) {
        break missingId;
      }

      id = R.id.package_name_text;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.package_price_text;
      TextView packagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceText == null) {
        break missingId;
      }

      return new AccountPackagesHolderBinding((ConstraintLayout) rootView, packageExpiredAt,
          packageNameText, packagePriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
