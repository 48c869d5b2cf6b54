/*
 * Binds the search_activity layout, rooted in a CoordinatorLayout, to an AppBarLayout, an
 * EpoxyRecyclerView, a Toolbar and a TypingEditText. inflate creates the tree and passes it to
 * bind. bind finds the four children in that order and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
 * getRoot returns the CoordinatorLayout, ready to be set as content.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.syveria.ott.sdk.R;

import syveria.resources.TypingEditText;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found under R.id.recyclerView, which is a different id from the recycler_view that other
   * layouts use, so the two names cannot be swapped.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The androidx Toolbar type; a platform android.widget.Toolbar under this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypingEditText typingEditText;

  private SearchActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TypingEditText typingEditText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.typingEditText = typingEditText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root receives no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating against parent without attaching gives LayoutParams of the parent's type. A true
    // attachToRoot then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Each lookup records its id first, so a break carries out the id of the missing view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // typingEditText is checked last and is reported only when the three earlier views all
      // exist.
      id = R.id.typingEditText;
      TypingEditText typingEditText = ViewBindings.findChildViewById(rootView, id);
      if (typingEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new SearchActivityBinding((CoordinatorLayout) rootView, appBarLayout, recyclerView,
          toolbar, typingEditText);
    }
    // Maps the failing id to its package:id/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
