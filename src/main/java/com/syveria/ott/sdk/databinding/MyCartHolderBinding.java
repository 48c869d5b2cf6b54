/*
 * Binds the my_cart_holder layout, a LinearLayoutCompat root holding a delete image button and
 * title and amount texts. inflate builds the tree and passes its root to bind. bind looks up the
 * three children by id in order and builds the object only when all exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class MyCartHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton ivDelete;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textTitle;

  private MyCartHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton ivDelete, @NonNull TextView textAmount,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.textAmount = textAmount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCartHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCartHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so LayoutInflater returns the inflated root; the addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_cart_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCartHolderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if iv_delete exists but text_amount does not, id is R.id.text_amount when the
      // break fires, and text_title is skipped.
      id = R.id.iv_delete;
      AppCompatImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top element is not a LinearLayoutCompat.
      return new MyCartHolderBinding((LinearLayoutCompat) rootView, ivDelete, textAmount,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
