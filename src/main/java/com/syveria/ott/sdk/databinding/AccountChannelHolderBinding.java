/*
 * Binds the account_channel_holder layout: inflate builds the view tree and passes its root to
 * bind. bind finds three required TextViews by id and stores them, with the root ConstraintLayout,
 * in a new instance.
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

public final class AccountChannelHolderBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it from View, and getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  private AccountChannelHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expiredText, @NonNull TextView nameText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.expiredText = expiredText;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountChannelHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountChannelHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params and addView is the single
    // attach. With attachToParent true, a null parent throws there.
    View root = inflater.inflate(R.layout.account_channel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountChannelHolderBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run in field order, so if name_text and price_text were both missing, only name_text
    // would be named.
    missingId: {
      id = R.id.expired_text;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new AccountChannelHolderBinding((ConstraintLayout) rootView, expiredText, nameText,
          priceText);
    }
    // getResourceName turns the saved int id into package:type/entry text, so the message ends
    // with id/price_text when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
