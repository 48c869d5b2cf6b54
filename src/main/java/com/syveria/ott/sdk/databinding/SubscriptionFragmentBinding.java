/*
 * Binds the subscription layout. `inflate` creates `R.layout.subscription_fragment` and hands the
 * root to `bind`. `bind` finds a button, an Epoxy list and a tab layout beneath the root and
 * returns them with the root in a final holder. If any of the three is missing, `bind` throws
 * `NullPointerException` naming the first absent ID, so a partly filled binding is never returned.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionFragmentBinding implements ViewBinding {
  @NotNull
  private final LinearLayoutCompat rootView;

  @NotNull
  public final MaterialButton btnAddToCart;

  @NotNull
  public final EpoxyRecyclerView recyclerView;

  @NotNull
  public final TabLayout tabLayout;

  private SubscriptionFragmentBinding(@NotNull LinearLayoutCompat rootView,
      @NotNull MaterialButton btnAddToCart, @NotNull EpoxyRecyclerView recyclerView,
      @NotNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NotNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NotNull
  public static SubscriptionFragmentBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SubscriptionFragmentBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attaching happens below, so `bind`
    // receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.subscription_fragment, parent, false);
    if (attachToParent) {
      // A true `attachToParent` with a null parent throws `NullPointerException` here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SubscriptionFragmentBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The order is `btnAddToCart`, `recycler_view`, `tabLayout`. If both the button and the tab
    // layout are missing, only `btnAddToCart` is named, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.btnAddToCart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      // The list is looked up by the ID `recycler_view`, while the field holding it is named
      // `recyclerView`.
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a `LinearLayoutCompat`
      // root.
      return new SubscriptionFragmentBinding((LinearLayoutCompat) rootView, btnAddToCart,
          recyclerView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
