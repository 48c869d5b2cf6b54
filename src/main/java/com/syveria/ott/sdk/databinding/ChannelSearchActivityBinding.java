/*
 * Binds the channel_search_activity layout: a CoordinatorLayout root holding an EpoxyRecyclerView,
 * a Toolbar and a TypingEditText. bind checks the three children in the order recycler view,
 * toolbar, text field. The first one not found ends the lookups and is named in the thrown
 * NullPointerException.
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
import com.syveria.ott.sdk.R;

import syveria.resources.TypingEditText;

public final class ChannelSearchActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypingEditText typingEditText;

  private ChannelSearchActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TypingEditText typingEditText) {
    this.rootView = rootView;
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
  public static ChannelSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent given here only supplies layout parameters; the root's type is fixed by the
    // layout itself.
    View root = inflater.inflate(R.layout.channel_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout names its list recyclerView, while others in this package use recycler_view,
      // so the R.id constant must match this layout's spelling.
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

      id = R.id.typingEditText;
      TypingEditText typingEditText = ViewBindings.findChildViewById(rootView, id);
      if (typingEditText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is unchecked. A different root type in the XML throws
      // ClassCastException rather than the NullPointerException used for missing children.
      return new ChannelSearchActivityBinding((CoordinatorLayout) rootView, recyclerView, toolbar,
          typingEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
