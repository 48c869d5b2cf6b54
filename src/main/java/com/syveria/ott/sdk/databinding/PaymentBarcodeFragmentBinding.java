/*
 * Wraps the payment_barcode_fragment layout, a LinearLayoutCompat root holding a continue button,
 * a QR image view, an error text, header and footer hint texts, and a nested wallet container.
 * Either inflate overload builds the tree and hands it to bind. bind resolves six children by id
 * in a fixed order and constructs the binding only when all are present. A missing one throws a
 * NullPointerException naming it, so no partly filled binding ever escapes.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class PaymentBarcodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView paymentQrImageView;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textScanFooterHint;

  @NonNull
  public final TextView textScanHeaderHint;

  /**
   * A nested LinearLayoutCompat found by id under the root. It is a separate view from rootView
   * even though both share a type.
   */
  @NonNull
  public final LinearLayoutCompat walletView;

  /**
   * Private so every instance comes from bind, after all six lookups succeed.
   */
  private PaymentBarcodeFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView paymentQrImageView,
      @NonNull TextView textError, @NonNull TextView textScanFooterHint,
      @NonNull TextView textScanHeaderHint, @NonNull LinearLayoutCompat walletView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.paymentQrImageView = paymentQrImageView;
    this.textError = textError;
    this.textScanFooterHint = textScanFooterHint;
    this.textScanHeaderHint = textScanHeaderHint;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced false, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.payment_barcode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBarcodeFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order of lookups: btn_continue, payment_qr_image_view, text_error, text_scan_footer_hint,
      // text_scan_header_hint, wallet_view. The first null stops the chain.
      id = R.id.btn_continue;
      // The assignment casts the found view to MaterialButton, so a view with this id of another
      // type throws ClassCastException rather than taking the missing-id path.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.payment_qr_image_view;
      ImageView paymentQrImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentQrImageView == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_scan_footer_hint;
      TextView textScanFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (textScanFooterHint == null) {
        break missingId;
      }

      id = R.id.text_scan_header_hint;
      TextView textScanHeaderHint = ViewBindings.findChildViewById(rootView, id);
      if (textScanHeaderHint == null) {
        break missingId;
      }

      id = R.id.wallet_view;
      // Also cast by the assignment, here to LinearLayoutCompat.
      LinearLayoutCompat walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; any other root type throws ClassCastException here.
      return new PaymentBarcodeFragmentBinding((LinearLayoutCompat) rootView, btnContinue,
          paymentQrImageView, textError, textScanFooterHint, textScanHeaderHint, walletView);
    }
    // For example, if the five earlier views exist but wallet_view does not, id still equals the
    // wallet_view id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
