/*
 * Wraps the package_detail_dialog layout, a ConstraintLayout root with a tab strip, an Epoxy
 * recycler list and text fields for the package name and cost. inflate builds the tree and
 * delegates to bind. bind casts the root, then looks up four children by id, and constructs the
 * binding only when all of them are present. Otherwise it throws naming the first missing id.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.syveria.ott.sdk.R;

public final class PackageDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout exoChannelController;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textPackageCost;

  @NonNull
  public final TextView textPackageName;

  private PackageDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exoChannelController, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull TextView textPackageCost,
      @NonNull TextView textPackageName) {
    this.rootView = rootView;
    this.exoChannelController = exoChannelController;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.textPackageCost = textPackageCost;
    this.textPackageName = textPackageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.package_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root by cast before id is ever assigned, so it can never take the
      // missing-view path. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup runs.
      ConstraintLayout exoChannelController = (ConstraintLayout) rootView;

      // The remaining lookups run recycler_view, tabLayout, text_package_cost, text_package_name,
      // and stop at the first absent one.
      id = R.id.recycler_view;
      // The found view is cast to EpoxyRecyclerView by the assignment, so a view with this id of
      // another type throws ClassCastException rather than the missing-id error.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_package_cost;
      TextView textPackageCost = ViewBindings.findChildViewById(rootView, id);
      if (textPackageCost == null) {
        break missingId;
      }

      id = R.id.text_package_name;
      TextView textPackageName = ViewBindings.findChildViewById(rootView, id);
      if (textPackageName == null) {
        break missingId;
      }

      return new PackageDetailDialogBinding((ConstraintLayout) rootView, exoChannelController,
          recyclerView, tabLayout, textPackageCost, textPackageName);
    }
    // id names the first child not found. For example, with the recycler and tabs present but no
    // text_package_cost, the message reports text_package_cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
