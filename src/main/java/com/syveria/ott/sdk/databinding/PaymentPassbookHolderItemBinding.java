/*
 * Binds the payment_passbook_holder_item layout, whose root must be a LinearLayoutCompat, to three
 * public TextView fields. inflate builds the view tree and passes it to bind. bind looks up
 * text_amount, text_date_time and text_title in that order and throws a NullPointerException
 * naming the first one that is absent, so the private constructor only ever gets views that were
 * all found.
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

import com.syveria.ott.sdk.R;

public final class PaymentPassbookHolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textTitle;

  private PaymentPassbookHolderItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView textAmount, @NonNull TextView textDateTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textAmount = textAmount;
    this.textDateTime = textDateTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPassbookHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPassbookHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies LayoutParams here. Attaching happens below and needs a non-null
    // parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.payment_passbook_holder_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPassbookHolderItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // If text_amount is present but text_date_time is not, the break leaves id as
    // R.id.text_date_time and text_title is never searched.
    missingId: {
      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date_time;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new PaymentPassbookHolderItemBinding((LinearLayoutCompat) rootView, textAmount,
          textDateTime, textTitle);
    }
    // Converts the saved id into its resource name so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
