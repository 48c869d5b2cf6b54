/*
 * Binds the voucher redeem layout: a submit button, a code input field, and two text views for
 * error and success, all under a LinearLayoutCompat root. Both inflate overloads end in bind. bind
 * looks up the four children in order and returns an instance only when all of them are found, so
 * callers can use every field without null checks. A missing child makes bind throw with that
 * child's resource name.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class VoucherRedeemFragmentBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText inputVoucherCode;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textSuccess;

  /**
   * Private so that every instance comes from bind, which has already confirmed all four views
   * exist.
   */
  private VoucherRedeemFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText inputVoucherCode,
      @NonNull TextView textError, @NonNull TextView textSuccess) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inputVoucherCode = inputVoucherCode;
    this.textError = textError;
    this.textSuccess = textSuccess;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRedeemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherRedeemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout itself. The addView below
    // attaches it only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.voucher_redeem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRedeemFragmentBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so a break reports the first absent child. If btnSubmit is
    // present but input_voucher_code is not, the message names input_voucher_code.
    int id;
    missingId: {
      // The ids mix camelCase and snake_case, so btnSubmit and textError must keep exactly these
      // names in the layout.
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_voucher_code;
      EditText inputVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVoucherCode == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayoutCompat.
      return new VoucherRedeemFragmentBinding((LinearLayoutCompat) rootView, btnSubmit,
          inputVoucherCode, textError, textSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
