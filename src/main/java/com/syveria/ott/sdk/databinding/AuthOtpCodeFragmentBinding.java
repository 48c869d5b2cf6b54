/*
 * Binds the auth_otp_code_fragment layout, whose root is a ConstraintLayout, to typed fields for
 * the back and submit buttons, the code input, the navigation bar, the error text and the
 * subtitle. inflate builds the view tree and hands its root to bind, and bind can also be called
 * on a root inflated elsewhere. Lookups run in a fixed order, and the first missing id aborts with
 * a NullPointerException naming it, so a returned instance has all six views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class AuthOtpCodeFragmentBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText inputOtpCode;

  @NonNull
  public final LinearLayoutCompat navigationBar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textSubTitle;

  private AuthOtpCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSubmit,
      @NonNull EditText inputOtpCode, @NonNull LinearLayoutCompat navigationBar,
      @NonNull TextView textError, @NonNull TextView textSubTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.inputOtpCode = inputOtpCode;
    this.navigationBar = navigationBar;
    this.textError = textError;
    this.textSubTitle = textSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthOtpCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthOtpCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root, which is what bind needs.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.auth_otp_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthOtpCodeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id on the missing view. If
      // text_error is absent, id stays R.id.text_error and textSubTitle is never searched.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_otp_code;
      EditText inputOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (inputOtpCode == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayoutCompat navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // This id is written textSubTitle, unlike the underscore ids above, so the layout must use
      // that exact spelling.
      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise;
      // it runs only after every lookup has succeeded.
      return new AuthOtpCodeFragmentBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          inputOtpCode, navigationBar, textError, textSubTitle);
    }
    // Converts the id to its package:id/name resource name so the message names the view instead
    // of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
