/*
 * Holds typed references to the views of the auth_mobile_fragment layout: the back, country code
 * and submit buttons, the mobile input, the navigation bar, and the terms and error texts. Callers
 * can then reach these views without their own lookups. An instance comes only from bind, either
 * called directly on a view that is already inflated or reached through inflate, which first
 * inflates the layout and may attach it to a parent. bind checks every required id in a fixed
 * order and fails on the first one it cannot find, so a built instance always has all seven views
 * set.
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

public final class AuthMobileFragmentBinding implements ViewBinding {
  /**
   * Outer view of the layout, handed out by getRoot with the narrower LinearLayoutCompat type
   * instead of plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCountryCode;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final LinearLayoutCompat navigationBar;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textError;

  private AuthMobileFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCountryCode,
      @NonNull MaterialButton btnSubmit, @NonNull EditText inputMobile,
      @NonNull LinearLayoutCompat navigationBar, @NonNull TextView terms,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCountryCode = btnCountryCode;
    this.btnSubmit = btnSubmit;
    this.inputMobile = inputMobile;
    this.navigationBar = navigationBar;
    this.terms = terms;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMobileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMobileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When parent is given it only supplies layout params, and
    // attaching happens below, so bind always gets the layout's own root rather than the parent.
    // With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.auth_mobile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMobileFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first missing view. For
      // example, if btn_back is found but btnCountryCode is not, id is left at R.id.btnCountryCode
      // and the later five lookups never run.
      id = R.id.btn_back;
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

      id = R.id.input_mobile;
      EditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayoutCompat navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat.
      return new AuthMobileFragmentBinding((LinearLayoutCompat) rootView, btnBack, btnCountryCode,
          btnSubmit, inputMobile, navigationBar, terms, textError);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. The
    // label and this String share a name without conflict, because Java keeps labels apart from
    // variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
