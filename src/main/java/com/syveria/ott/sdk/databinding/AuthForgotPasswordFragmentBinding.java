/*
 * View binding for the forgot-password form: a title and subtitle, a customer id field, a country
 * code button inside its own container, back and submit buttons, and an error text. inflate builds
 * R.layout.auth_forgot_password_fragment and hands the root to bind. bind finds the eight children
 * in a fixed order and returns them together, or throws for the first absent one. The constructor
 * is private, so bind is the only way to get an instance.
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

/**
 * Holds the views of R.layout.auth_forgot_password_fragment; bind() only returns an instance once every child is found.
 */
public final class AuthForgotPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCountryCode;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Typed as a container, unlike the other fields; the layout's view with this id must be a
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat inputCountryCodeView;

  @NonNull
  public final EditText inputCustomerId;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private AuthForgotPasswordFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCountryCode, @NonNull MaterialButton btnSubmit, @NonNull LinearLayoutCompat inputCountryCodeView, @NonNull EditText inputCustomerId, @NonNull TextView textError, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCountryCode = btnCountryCode;
    this.btnSubmit = btnSubmit;
    this.inputCountryCodeView = inputCountryCodeView;
    this.inputCustomerId = inputCustomerId;
    this.textError = textError;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, not the parent; attachment
    // follows by hand.
    View root = inflater.inflate(R.layout.auth_forgot_password_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with btnCountryCode and textTitle both absent,
      // btnCountryCode is named.
      id = R.id.btn_back;
      // Only the root's children are searched, not the root.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCountryCode;
      MaterialButton btnCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCountryCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_country_code_view;
      // A view with this id that is not a LinearLayoutCompat fails here with ClassCastException,
      // not with the missing-view error.
      LinearLayoutCompat inputCountryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputCountryCodeView == null) {
        break missingId;
      }

      id = R.id.input_customer_id;
      EditText inputCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerId == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat for this cast.
      return new AuthForgotPasswordFragmentBinding((LinearLayoutCompat) rootView, btnBack, btnCountryCode, btnSubmit, inputCountryCodeView, inputCustomerId, textError, textSubTitle, textTitle);
    }
    // id holds the id that was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
