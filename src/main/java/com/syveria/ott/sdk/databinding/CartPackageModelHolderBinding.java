/*
 * Binds the cart_package_model_holder layout, rooted at a LinearLayoutCompat, to two
 * MaterialButton fields, btnCheckBox and btnIndicator, and to amount, subtitle and title texts.
 * inflate builds the tree and delegates to bind, while bind alone wraps a root that already
 * exists. Each id is checked in field order, and the first one not found ends the search with a
 * NullPointerException naming it, so a returned binding has all five views. It matches the channel
 * holder binding except for the extra btnIndicator.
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

public final class CartPackageModelHolderBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnCheckBox;

  /**
   * Second button, looked up right after btnCheckBox; the channel holder binding has no such
   * field.
   */
  @NonNull
  public final MaterialButton btnIndicator;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private CartPackageModelHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnCheckBox, @NonNull MaterialButton btnIndicator,
      @NonNull TextView textAmount, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCheckBox = btnCheckBox;
    this.btnIndicator = btnIndicator;
    this.textAmount = textAmount;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CartPackageModelHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartPackageModelHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false leaves the layout root for bind; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cart_package_model_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartPackageModelHolderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnCheckBox;
      MaterialButton btnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckBox == null) {
        break missingId;
      }

      // If only btnIndicator is missing, id stays R.id.btnIndicator and the three text lookups
      // never run.
      id = R.id.btnIndicator;
      MaterialButton btnIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicator == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed and throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new CartPackageModelHolderBinding((LinearLayoutCompat) rootView, btnCheckBox,
          btnIndicator, textAmount, textSubTitle, textTitle);
    }
    // getResourceName gives the package:id/name form used in the message, taken from the id stored
    // just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
