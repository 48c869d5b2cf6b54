/*
 * Binds the activity_my_cart layout, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout, to nine child views: an AppBarLayout, a Toolbar, an Epoxy recycler view, a
 * checkout MaterialButton and five TextViews. inflate creates the view tree and passes the root to
 * bind, which resolves the children in constructor order. bind builds the binding only after all
 * nine are found. The first id not found is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class ActivityMyCartBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot narrows the ViewBinding return type and callers need
   * no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnCheckOut;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The five amount TextViews are only references; this class puts no text in them.
   */
  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textGrandTotal;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyCartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnCheckOut,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView textDiscount,
      @NonNull TextView textGrandTotal, @NonNull TextView textSubtotal, @NonNull TextView textTax,
      @NonNull TextView textTotal, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCheckOut = btnCheckOut;
    this.recyclerView = recyclerView;
    this.textDiscount = textDiscount;
    this.textGrandTotal = textGrandTotal;
    this.textSubtotal = textSubtotal;
    this.textTax = textTax;
    this.textTotal = textTotal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-based layout params.
    // attachToParent then adds it explicitly, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCartBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // The nine lookups run from app_bar_layout to toolbar. A layout missing only the toolbar still
    // passes eight lookups before failing on the last.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCheckOut;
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

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all nine views were found, so a root that is not a
      // LinearLayoutCompat throws ClassCastException only at this point.
      return new ActivityMyCartBinding((LinearLayoutCompat) rootView, appBarLayout, btnCheckOut,
          recyclerView, textDiscount, textGrandTotal, textSubtotal, textTax, textTotal, toolbar);
    }
    // Ids such as btnCheckOut and text_grand_total keep the spelling they have as resource
    // entries, so the message shows that same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
