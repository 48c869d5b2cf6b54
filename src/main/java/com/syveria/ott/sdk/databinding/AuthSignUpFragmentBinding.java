/*
 * Maps the auth_sign_up_fragment layout, rooted at a ConstraintLayout, to twenty-four typed view
 * fields. These are the two buttons; text inputs for names, age, contact details, city, password,
 * password confirmation and voucher code; a gender spinner; labels; containers; and the terms and
 * error texts. inflate creates the tree and passes its root to bind, which can also wrap a root
 * inflated elsewhere. bind looks up every id in the same order as the fields and stops at the
 * first one it cannot find, throwing with that id's name, so a returned binding never holds a null
 * field.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class AuthSignUpFragmentBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * An EditText; bind only checks that it exists and reads no text from it.
   */
  @NonNull
  public final EditText inputAge;

  @NonNull
  public final EditText inputCustomerEmail;

  @NonNull
  public final EditText inputCustomerName;

  @NonNull
  public final EditText inputCustomerPhone;

  /**
   * Typed as TextView, so the lookup needs only a TextView at input_customer_phone_label.
   */
  @NonNull
  public final TextView inputCustomerPhoneLabel;

  @NonNull
  public final EditText inputFirstName;

  /**
   * A spinner rather than an EditText, so its value is a selection and not typed text.
   */
  @NonNull
  public final AppCompatSpinner inputGender;

  @NonNull
  public final EditText inputLastName;

  @NonNull
  public final EditText inputLocationCity;

  /**
   * Typed as TextView, unlike the EditText city field. An EditText also satisfies it, since
   * EditText extends TextView.
   */
  @NonNull
  public final TextView inputLocationCountry;

  @NonNull
  public final EditText inputMiddleName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordConfirmed;

  /**
   * A LinearLayout container, not an input widget.
   */
  @NonNull
  public final LinearLayout inputPersonalView;

  @NonNull
  public final EditText inputVoucherCode;

  @NonNull
  public final TextView labelLocationCity;

  @NonNull
  public final TextView labelLocationCountry;

  @NonNull
  public final LinearLayoutCompat navigationBar;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textError;

  /**
   * This field and viewInputNameGroup are LinearLayout containers and are the last two views bind
   * looks up.
   */
  @NonNull
  public final LinearLayout viewInputName;

  @NonNull
  public final LinearLayout viewInputNameGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private AuthSignUpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSubmit,
      @NonNull EditText inputAge, @NonNull EditText inputCustomerEmail,
      @NonNull EditText inputCustomerName, @NonNull EditText inputCustomerPhone,
      @NonNull TextView inputCustomerPhoneLabel, @NonNull EditText inputFirstName,
      @NonNull AppCompatSpinner inputGender, @NonNull EditText inputLastName,
      @NonNull EditText inputLocationCity, @NonNull TextView inputLocationCountry,
      @NonNull EditText inputMiddleName, @NonNull EditText inputPassword,
      @NonNull EditText inputPasswordConfirmed, @NonNull LinearLayout inputPersonalView,
      @NonNull EditText inputVoucherCode, @NonNull TextView labelLocationCity,
      @NonNull TextView labelLocationCountry, @NonNull LinearLayoutCompat navigationBar,
      @NonNull TextView terms, @NonNull TextView textError, @NonNull LinearLayout viewInputName,
      @NonNull LinearLayout viewInputNameGroup) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.inputAge = inputAge;
    this.inputCustomerEmail = inputCustomerEmail;
    this.inputCustomerName = inputCustomerName;
    this.inputCustomerPhone = inputCustomerPhone;
    this.inputCustomerPhoneLabel = inputCustomerPhoneLabel;
    this.inputFirstName = inputFirstName;
    this.inputGender = inputGender;
    this.inputLastName = inputLastName;
    this.inputLocationCity = inputLocationCity;
    this.inputLocationCountry = inputLocationCountry;
    this.inputMiddleName = inputMiddleName;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirmed = inputPasswordConfirmed;
    this.inputPersonalView = inputPersonalView;
    this.inputVoucherCode = inputVoucherCode;
    this.labelLocationCity = labelLocationCity;
    this.labelLocationCountry = labelLocationCountry;
    this.navigationBar = navigationBar;
    this.terms = terms;
    this.textError = textError;
    this.viewInputName = viewInputName;
    this.viewInputNameGroup = viewInputNameGroup;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root that bind expects; a non-null
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.auth_sign_up_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSignUpFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is set before every lookup, so on a break it still names the view that was not found.
      // The order matches the field order, so with inputAge missing the message names inputAge and
      // the remaining twenty-one lookups are skipped.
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

      // This id and several later ones are camelCase while others use underscores; each must match
      // the layout exactly as written here.
      id = R.id.inputAge;
      EditText inputAge = ViewBindings.findChildViewById(rootView, id);
      if (inputAge == null) {
        break missingId;
      }

      id = R.id.input_customer_email;
      EditText inputCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerEmail == null) {
        break missingId;
      }

      id = R.id.input_customer_name;
      EditText inputCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerName == null) {
        break missingId;
      }

      id = R.id.input_customer_phone;
      EditText inputCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerPhone == null) {
        break missingId;
      }

      id = R.id.input_customer_phone_label;
      TextView inputCustomerPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerPhoneLabel == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      EditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputGender;
      // findChildViewById returns whatever type the variable asks for. A view of another class at
      // this id therefore fails with a ClassCastException, not a null and the missing-view
      // message.
      AppCompatSpinner inputGender = ViewBindings.findChildViewById(rootView, id);
      if (inputGender == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      EditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputLocationCity;
      EditText inputLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLocationCity == null) {
        break missingId;
      }

      id = R.id.inputLocationCountry;
      TextView inputLocationCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputLocationCountry == null) {
        break missingId;
      }

      id = R.id.inputMiddleName;
      EditText inputMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (inputMiddleName == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_confirmed;
      EditText inputPasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.inputPersonalView;
      LinearLayout inputPersonalView = ViewBindings.findChildViewById(rootView, id);
      if (inputPersonalView == null) {
        break missingId;
      }

      id = R.id.input_voucher_code;
      EditText inputVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVoucherCode == null) {
        break missingId;
      }

      id = R.id.labelLocationCity;
      TextView labelLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationCity == null) {
        break missingId;
      }

      id = R.id.labelLocationCountry;
      TextView labelLocationCountry = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationCountry == null) {
        break missingId;
      }

      // This binding looks up R.id.navigationBar, while the mobile, OTP and web bindings look up
      // R.id.navigation_bar, so the sign-up layout needs the camelCase id.
      id = R.id.navigationBar;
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

      id = R.id.viewInputName;
      LinearLayout viewInputName = ViewBindings.findChildViewById(rootView, id);
      if (viewInputName == null) {
        break missingId;
      }

      id = R.id.viewInputNameGroup;
      LinearLayout viewInputNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewInputNameGroup == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new AuthSignUpFragmentBinding((ConstraintLayout) rootView, btnBack, btnSubmit, inputAge,
          inputCustomerEmail, inputCustomerName, inputCustomerPhone, inputCustomerPhoneLabel,
          inputFirstName, inputGender, inputLastName, inputLocationCity, inputLocationCountry,
          inputMiddleName, inputPassword, inputPasswordConfirmed, inputPersonalView,
          inputVoucherCode, labelLocationCity, labelLocationCountry, navigationBar, terms,
          textError, viewInputName, viewInputNameGroup);
    }
    // The resource name, in package:id/name form, lets the message identify the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
