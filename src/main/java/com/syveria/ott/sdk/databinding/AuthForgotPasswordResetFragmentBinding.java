/*
 * View binding for the reset step of a forgotten password: new password and confirmation fields,
 * back and submit buttons, and an error text. inflate builds
 * R.layout.auth_forgot_password_reset_fragment and passes its root to bind. bind finds the five
 * children in a fixed order and either wraps them with the root or throws, naming the first absent
 * id. Unlike the change-password binding, there is no current password field.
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
 * Holds the views of R.layout.auth_forgot_password_reset_fragment; bind() only returns an instance once every child is found.
 */
public final class AuthForgotPasswordResetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final EditText inputNewPasswordConfirmation;

  @NonNull
  public final TextView textError;

  private AuthForgotPasswordResetFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSubmit, @NonNull EditText inputNewPassword, @NonNull EditText inputNewPasswordConfirmation, @NonNull TextView textError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.inputNewPassword = inputNewPassword;
    this.inputNewPasswordConfirmation = inputNewPasswordConfirmation;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthForgotPasswordResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthForgotPasswordResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root, which bind needs; attaching is done below.
    View root = inflater.inflate(R.layout.auth_forgot_password_reset_fragment, parent, false);
    // Requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthForgotPasswordResetFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Ids are tried in this order: a layout without btn_submit or text_error reports btn_submit.
      id = R.id.btn_back;
      // Looks among the root's children only.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      // A view of a different type under this id throws ClassCastException at this assignment.
      EditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_new_password_confirmation;
      EditText inputNewPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The cast fails if the root is not a LinearLayoutCompat.
      return new AuthForgotPasswordResetFragmentBinding((LinearLayoutCompat) rootView, btnBack, btnSubmit, inputNewPassword, inputNewPasswordConfirmation, textError);
    }
    // id is the one that was missing when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
