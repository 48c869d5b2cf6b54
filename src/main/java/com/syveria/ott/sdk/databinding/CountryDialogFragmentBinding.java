/*
 * Binds the country_dialog_fragment layout, a LinearLayoutCompat root with an EpoxyRecyclerView
 * and a TypingEditText. bind looks up the list first, then the text field, and returns an instance
 * only when both exist.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.syveria.ott.sdk.R;

import syveria.resources.TypingEditText;

public final class CountryDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TypingEditText typingEditText;

  private CountryDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TypingEditText typingEditText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.typingEditText = typingEditText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the no-parent overload, the inflater itself never attaches the root.
    View root = inflater.inflate(R.layout.country_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the recyclerView spelling of the ID. If the list is missing, the text field is never
      // searched and the error names recyclerView.
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.typingEditText;
      TypingEditText typingEditText = ViewBindings.findChildViewById(rootView, id);
      if (typingEditText == null) {
        break missingId;
      }

      // Callers get the root through getRoot, typed as LinearLayoutCompat rather than plain View.
      return new CountryDialogFragmentBinding((LinearLayoutCompat) rootView, recyclerView,
          typingEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
