/*
 * Binds the track selection dialog layout: a `LinearLayout` root holding cancel and OK `Button`s,
 * a `TabLayout` and a `ViewPager`. `inflate` creates `R.layout.track_selection_dialog` and passes
 * the root to `bind`. `bind` looks the four views up beneath the root in a fixed order and returns
 * them together. If any is absent, `bind` throws `NullPointerException` naming it, so callers can
 * rely on every field being set.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable once built; the private constructor is reached only from `bind` after all four lookups
 * succeed.
 */
public final class TrackSelectionDialogBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final Button trackSelectionDialogCancelButton;

  @NotNull
  public final Button trackSelectionDialogOkButton;

  @NotNull
  public final TabLayout trackSelectionDialogTabLayout;

  @NotNull
  public final ViewPager trackSelectionDialogViewPager;

  private TrackSelectionDialogBinding(@NotNull LinearLayout rootView,
      @NotNull Button trackSelectionDialogCancelButton,
      @NotNull Button trackSelectionDialogOkButton,
      @NotNull TabLayout trackSelectionDialogTabLayout,
      @NotNull ViewPager trackSelectionDialogViewPager) {
    this.rootView = rootView;
    this.trackSelectionDialogCancelButton = trackSelectionDialogCancelButton;
    this.trackSelectionDialogOkButton = trackSelectionDialogOkButton;
    this.trackSelectionDialogTabLayout = trackSelectionDialogTabLayout;
    this.trackSelectionDialogViewPager = trackSelectionDialogViewPager;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TrackSelectionDialogBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TrackSelectionDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root for `bind`; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.track_selection_dialog, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TrackSelectionDialogBinding bind(@NotNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The order is cancel, OK, tab layout, view pager. For example, with only the view pager
    // missing, three lookups succeed, `id` becomes `R.id.track_selection_dialog_view_pager`, and
    // that ID ends the message.
    missingId: {
      id = R.id.track_selection_dialog_cancel_button;
      Button trackSelectionDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.track_selection_dialog_ok_button;
      Button trackSelectionDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogOkButton == null) {
        break missingId;
      }

      id = R.id.track_selection_dialog_tab_layout;
      TabLayout trackSelectionDialogTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogTabLayout == null) {
        break missingId;
      }

      id = R.id.track_selection_dialog_view_pager;
      // This lookup is typed to `androidx.viewpager.widget.ViewPager`, so the layout's element
      // must be that class or a subclass of it.
      ViewPager trackSelectionDialogViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogViewPager == null) {
        break missingId;
      }

      // The cast requires a `LinearLayout` root; any other root type throws `ClassCastException`.
      return new TrackSelectionDialogBinding((LinearLayout) rootView,
          trackSelectionDialogCancelButton, trackSelectionDialogOkButton,
          trackSelectionDialogTabLayout, trackSelectionDialogViewPager);
    }
    // The resource name comes in `package:id/entry` form and is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
