/*
 * Turns the shop cart layout into typed view references. `inflate` builds the tree from
 * `R.layout.shop_cart_fragment` and passes its root to `bind`. `bind` finds seven required views
 * beneath that root and wraps them with the root in an immutable holder. Callers either inflate a
 * fresh tree or bind one they already hold, and both paths end in `bind`. A layout that lacks any
 * required ID therefore fails once, at binding time, instead of on a later field access.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All fields are final and set only in the private constructor, so an instance exists only after
 * `bind` has found every view.
 */
public final class ShopCartFragmentBinding implements ViewBinding {
  @NotNull
  private final LinearLayoutCompat rootView;

  @NotNull
  public final MaterialButton btnCheckOut;

  @NotNull
  public final EpoxyRecyclerView recyclerView;

  @NotNull
  public final TextView textDiscount;

  @NotNull
  public final TextView textError;

  @NotNull
  public final TextView textGrandTotal;

  @NotNull
  public final TextView textSubtotal;

  @NotNull
  public final TextView textTax;

  private ShopCartFragmentBinding(@NotNull LinearLayoutCompat rootView,
      @NotNull MaterialButton btnCheckOut, @NotNull EpoxyRecyclerView recyclerView,
      @NotNull TextView textDiscount, @NotNull TextView textError, @NotNull TextView textGrandTotal,
      @NotNull TextView textSubtotal, @NotNull TextView textTax) {
    this.rootView = rootView;
    this.btnCheckOut = btnCheckOut;
    this.recyclerView = recyclerView;
    this.textDiscount = textDiscount;
    this.textError = textError;
    this.textGrandTotal = textGrandTotal;
    this.textSubtotal = textSubtotal;
    this.textTax = textTax;
  }

  @Override
  @NotNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NotNull
  public static ShopCartFragmentBinding inflate(@NotNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ShopCartFragmentBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching stays false here and is done separately below, so `bind` always gets this layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.shop_cart_fragment, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must be non-null, or this call throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ShopCartFragmentBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in this fixed order, and the first missing view leaves the block with `id` still
    // set to it. For example, if `btnCheckOut` and `recyclerView` are found but `text_discount` is
    // absent, `id` equals `R.id.text_discount` at the break, and only that ID is reported.
    missingId: {
      id = R.id.btnCheckOut;
      // `findChildViewById` searches beneath `rootView` and does not match `rootView` itself.
      MaterialButton btnCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOut == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_grand_total;
      TextView textGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (textGrandTotal == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_tax;
      TextView textTax = ViewBindings.findChildViewById(rootView, id);
      if (textTax == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a `LinearLayoutCompat`; binding a view of
      // another type throws `ClassCastException` here.
      return new ShopCartFragmentBinding((LinearLayoutCompat) rootView, btnCheckOut, recyclerView,
          textDiscount, textError, textGrandTotal, textSubtotal, textTax);
    }
    // `getResourceName` yields the full name in `package:id/entry` form, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
