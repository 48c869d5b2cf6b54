/*
 * Gives typed access to the cart_channel_model_holder layout, rooted at a LinearLayoutCompat: a
 * MaterialButton named btnCheckBox plus amount, subtitle and title texts. inflate creates the
 * tree, optionally attaches it, and hands the root to bind. bind also works on a root inflated by
 * a caller. A missing view is reported through a NullPointerException carrying its resource name,
 * and only the first one in lookup order is named.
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

public final class CartChannelModelHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as MaterialButton, so bind needs a MaterialButton or subclass at R.id.btnCheckBox.
   */
  @NonNull
  public final MaterialButton btnCheckBox;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private CartChannelModelHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnCheckBox, @NonNull TextView textAmount,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCheckBox = btnCheckBox;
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
  public static CartChannelModelHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartChannelModelHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent shapes the root's layout params. Attaching is left to the next step so
    // bind always gets the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_channel_model_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartChannelModelHolderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The lookup order btnCheckBox, text_amount, text_sub_title, text_title decides which id is
      // reported when more than one is absent. With both text_amount and text_title missing, only
      // text_amount is named.
      id = R.id.btnCheckBox;
      MaterialButton btnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckBox == null) {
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

      // Runs only after all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayoutCompat.
      return new CartChannelModelHolderBinding((LinearLayoutCompat) rootView, btnCheckBox,
          textAmount, textSubTitle, textTitle);
    }
    // Builds the message from the resource name of the id stored just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
