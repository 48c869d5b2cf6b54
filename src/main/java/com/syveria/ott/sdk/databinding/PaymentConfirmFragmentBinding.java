/*
 * Wraps the payment_confirm_fragment layout, a LinearLayoutCompat root showing customer name,
 * email and mobile, the amount, platform fee, VAT fee and total. It also holds an error text, pay
 * and cancel buttons, their action layout, a wallet container and an included loading indicator.
 * Either inflate overload builds the tree and delegates to bind. bind resolves thirteen children
 * by id in a fixed order, wraps the loading indicator in its own binding, and constructs this
 * binding only when every lookup succeeds. Otherwise it throws naming the first missing id.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class PaymentConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnPay;

  /**
   * Holds a nested binding rather than a view: bind finds the loading_indicator view and passes it
   * to ItemLoadingBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final ItemLoadingBinding loadingIndicator;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textCustomerEmail;

  @NonNull
  public final TextView textCustomerMobile;

  @NonNull
  public final TextView textCustomerName;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textPlatformFee;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textVatFee;

  @NonNull
  public final LinearLayoutCompat walletView;

  /**
   * Private so instances come only from bind; loadingIndicator arrives already wrapped in its
   * binding.
   */
  private PaymentConfirmFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat actionLayout, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnPay, @NonNull ItemLoadingBinding loadingIndicator,
      @NonNull TextView textAmount, @NonNull TextView textCustomerEmail,
      @NonNull TextView textCustomerMobile, @NonNull TextView textCustomerName,
      @NonNull TextView textError, @NonNull TextView textPlatformFee, @NonNull TextView textTotal,
      @NonNull TextView textVatFee, @NonNull LinearLayoutCompat walletView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.loadingIndicator = loadingIndicator;
    this.textAmount = textAmount;
    this.textCustomerEmail = textCustomerEmail;
    this.textCustomerMobile = textCustomerMobile;
    this.textCustomerName = textCustomerName;
    this.textError = textError;
    this.textPlatformFee = textPlatformFee;
    this.textTotal = textTotal;
    this.textVatFee = textVatFee;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_confirm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentConfirmFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run action_layout, btn_cancel, btn_pay, loading_indicator, then the text fields in
      // name order, and wallet_view last. Any null stops the chain with id on that entry.
      id = R.id.action_layout;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // The found view is cast to MaterialButton by this assignment, so a view with this id of
      // another type throws ClassCastException instead of the missing-view error.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // Typed as a plain View because it is only used as the root handed to the nested binding.
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null from here. Any exception it
      // raises leaves this method as is, not through the missing-id message.
      ItemLoadingBinding binding_loadingIndicator = ItemLoadingBinding.bind(loadingIndicator);

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_customer_email;
      TextView textCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerEmail == null) {
        break missingId;
      }

      id = R.id.text_customer_mobile;
      TextView textCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerMobile == null) {
        break missingId;
      }

      id = R.id.text_customer_name;
      TextView textCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerName == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_platform_fee;
      TextView textPlatformFee = ViewBindings.findChildViewById(rootView, id);
      if (textPlatformFee == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_vat_fee;
      TextView textVatFee = ViewBindings.findChildViewById(rootView, id);
      if (textVatFee == null) {
        break missingId;
      }

      id = R.id.wallet_view;
      // wallet_view is a separate nested LinearLayoutCompat from the root, found by id like the
      // rest.
      LinearLayoutCompat walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here. The nested
      // binding, not the raw loading view, is what gets stored.
      return new PaymentConfirmFragmentBinding((LinearLayoutCompat) rootView, actionLayout,
          btnCancel, btnPay, binding_loadingIndicator, textAmount, textCustomerEmail,
          textCustomerMobile, textCustomerName, textError, textPlatformFee, textTotal, textVatFee,
          walletView);
    }
    // For example, if every view through text_vat_fee is found but wallet_view is not, id holds
    // the wallet_view id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
