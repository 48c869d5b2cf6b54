/*
 * Binds the views of the payment_fragment layout, whose root must be a LinearLayoutCompat, to
 * typed public fields so callers need no repeated id lookups. Both inflate overloads create the
 * view tree and pass it to bind. bind resolves every required child by id and calls the private
 * constructor only after all twelve are found, so an instance never holds a missing view. A layout
 * without one of the ids fails at once with a NullPointerException that names it. A root of
 * another type fails at the cast with a ClassCastException.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.syveria.ott.sdk.R;

import syveria.resources.TypingEditText;

public final class PaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Chip amount100;

  @NonNull
  public final Chip amount1000;

  @NonNull
  public final Chip amount2000;

  @NonNull
  public final Chip amount250;

  @NonNull
  public final Chip amount500;

  @NonNull
  public final MaterialButton btnProceedWallet;

  @NonNull
  public final TypingEditText inputWalletAmount;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView textSymbol;

  @NonNull
  public final TextView textWalletBalance;

  @NonNull
  public final TextView textWalletUserName;

  @NonNull
  public final LinearLayoutCompat walletView;

  /**
   * Private, so the only way to build an instance is through bind, which has already found every
   * argument.
   */
  private PaymentFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Chip amount100, @NonNull Chip amount1000, @NonNull Chip amount2000,
      @NonNull Chip amount250, @NonNull Chip amount500, @NonNull MaterialButton btnProceedWallet,
      @NonNull TypingEditText inputWalletAmount, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView textSymbol, @NonNull TextView textWalletBalance,
      @NonNull TextView textWalletUserName, @NonNull LinearLayoutCompat walletView) {
    this.rootView = rootView;
    this.amount100 = amount100;
    this.amount1000 = amount1000;
    this.amount2000 = amount2000;
    this.amount250 = amount250;
    this.amount500 = amount500;
    this.btnProceedWallet = btnProceedWallet;
    this.inputWalletAmount = inputWalletAmount;
    this.recyclerView = recyclerView;
    this.textSymbol = textSymbol;
    this.textWalletBalance = textWalletBalance;
    this.textWalletUserName = textWalletUserName;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the inflater creates no LayoutParams
    // from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed here but attachToRoot is always false, so the inflater builds
    // LayoutParams that suit the parent's type without attaching the view. Attaching is left to
    // the step below.
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    if (attachToRoot) {
      // When attachToRoot is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so the view is checked the same way as when bind is called
    // on an existing view.
    return bind(root);
  }

  /**
   * Returns a binding only if every child id is found under rootView; otherwise it throws.
   */
  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Each step stores its id before the lookup, so after a break the id variable still holds the
    // id of the view that was not found.
    missingId: {
      id = R.id.amount_100;
      // The generic result is assigned to Chip, so a view of another type under this id throws
      // ClassCastException here rather than returning null.
      Chip amount100 = ViewBindings.findChildViewById(rootView, id);
      if (amount100 == null) {
        break missingId;
      }

      id = R.id.amount_1000;
      Chip amount1000 = ViewBindings.findChildViewById(rootView, id);
      if (amount1000 == null) {
        break missingId;
      }

      id = R.id.amount_2000;
      Chip amount2000 = ViewBindings.findChildViewById(rootView, id);
      if (amount2000 == null) {
        break missingId;
      }

      // amount_250 is checked after amount_2000. If both amount_250 and wallet_view are missing,
      // the error names amount_250 and the later ids are never searched.
      id = R.id.amount_250;
      Chip amount250 = ViewBindings.findChildViewById(rootView, id);
      if (amount250 == null) {
        break missingId;
      }

      id = R.id.amount_500;
      Chip amount500 = ViewBindings.findChildViewById(rootView, id);
      if (amount500 == null) {
        break missingId;
      }

      id = R.id.btn_proceed_wallet;
      MaterialButton btnProceedWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedWallet == null) {
        break missingId;
      }

      id = R.id.input_wallet_amount;
      TypingEditText inputWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputWalletAmount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_symbol;
      TextView textSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textSymbol == null) {
        break missingId;
      }

      id = R.id.text_wallet_balance;
      TextView textWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textWalletBalance == null) {
        break missingId;
      }

      id = R.id.text_wallet_user_name;
      TextView textWalletUserName = ViewBindings.findChildViewById(rootView, id);
      if (textWalletUserName == null) {
        break missingId;
      }

      id = R.id.wallet_view;
      LinearLayoutCompat walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new PaymentFragmentBinding((LinearLayoutCompat) rootView, amount100, amount1000,
          amount2000, amount250, amount500, btnProceedWallet, inputWalletAmount, recyclerView,
          textSymbol, textWalletBalance, textWalletUserName, walletView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/btn_proceed_wallet.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
