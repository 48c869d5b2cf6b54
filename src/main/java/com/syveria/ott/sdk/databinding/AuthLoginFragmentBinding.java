/*
 * View binding for the sign-in screen, all under a ScrollView root. It holds customer id, password
 * and server address fields, the last inside its own box. It also holds login, sign-up, mobile
 * connect and language buttons, plus customer, error, forgot-password and version texts. inflate
 * builds R.layout.auth_login_fragment and gives its root to bind, which resolves the twelve
 * children in a fixed order. bind returns one instance holding them all, or throws naming the
 * first id not found. Fields are final and set only in the private constructor, so an instance
 * never has a missing view.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

/**
 * Holds the views of R.layout.auth_login_fragment (the sign-in form); bind() only returns an instance once every child is found.
 */
public final class AuthLoginFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so the layout's root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLanguage;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnMobileConnect;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final EditText inputCustomerId;

  @NonNull
  public final EditText inputCustomerPassword;

  @NonNull
  public final EditText inputServerAddress;

  @NonNull
  public final TextView textCustomer;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textVersion;

  /**
   * Typed as a container; the layout's view with this id must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat viewServerAddressBox;

  private AuthLoginFragmentBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLanguage, @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnMobileConnect, @NonNull MaterialButton btnSignUp, @NonNull EditText inputCustomerId, @NonNull EditText inputCustomerPassword, @NonNull EditText inputServerAddress, @NonNull TextView textCustomer, @NonNull TextView textError, @NonNull TextView textForgotPassword, @NonNull TextView textVersion, @NonNull LinearLayoutCompat viewServerAddressBox) {
    this.rootView = rootView;
    this.btnLanguage = btnLanguage;
    this.btnLogin = btnLogin;
    this.btnMobileConnect = btnMobileConnect;
    this.btnSignUp = btnSignUp;
    this.inputCustomerId = inputCustomerId;
    this.inputCustomerPassword = inputCustomerPassword;
    this.inputServerAddress = inputServerAddress;
    this.textCustomer = textCustomer;
    this.textError = textError;
    this.textForgotPassword = textForgotPassword;
    this.textVersion = textVersion;
    this.viewServerAddressBox = viewServerAddressBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the layout root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: inflate then returns this root rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.auth_login_fragment, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthLoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Children are looked up in this order, so the first absent one in it is reported: with
      // btn_login and text_version both gone, btn_login is named.
      id = R.id.btn_language;
      // Searches the root's children only; the root's own id never matches.
      MaterialButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_mobile_connect;
      MaterialButton btnMobileConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileConnect == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.input_customer_id;
      EditText inputCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerId == null) {
        break missingId;
      }

      id = R.id.input_customer_password;
      EditText inputCustomerPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerPassword == null) {
        break missingId;
      }

      id = R.id.input_server_address;
      EditText inputServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputServerAddress == null) {
        break missingId;
      }

      id = R.id.text_customer;
      TextView textCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textCustomer == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.view_server_address_box;
      // A view with this id that is not a LinearLayoutCompat throws ClassCastException here rather
      // than the missing-view error.
      LinearLayoutCompat viewServerAddressBox = ViewBindings.findChildViewById(rootView, id);
      if (viewServerAddressBox == null) {
        break missingId;
      }

      // Reached only when all twelve were found.
      return new AuthLoginFragmentBinding((ScrollView) rootView, btnLanguage, btnLogin, btnMobileConnect, btnSignUp, inputCustomerId, inputCustomerPassword, inputServerAddress, textCustomer, textError, textForgotPassword, textVersion, viewServerAddressBox);
    }
    // id still holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, as package:type/name, ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
