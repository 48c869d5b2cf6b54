/*
 * Binds the recycle_view_section_holder layout, rooted in a ConstraintLayout, to two TextViews and
 * an ImageView. inflate builds the view tree and forwards it to bind. bind looks up btn_see_more,
 * see_more_indicator and text_section_title in that order and stops at the first one missing,
 * throwing a NullPointerException that names it. Only when all three are found does the private
 * constructor run, so every field of a returned binding is set.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class RecycleViewSectionHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView, so any TextView subclass, Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView btnSeeMore;

  @NonNull
  public final ImageView seeMoreIndicator;

  @NonNull
  public final TextView textSectionTitle;

  private RecycleViewSectionHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSeeMore, @NonNull ImageView seeMoreIndicator,
      @NonNull TextView textSectionTitle) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.seeMoreIndicator = seeMoreIndicator;
    this.textSectionTitle = textSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleViewSectionHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleViewSectionHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only shapes the LayoutParams here. A true attachToRoot then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.recycle_view_section_holder, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleViewSectionHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.btn_see_more;
      TextView btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      // With btn_see_more present and see_more_indicator absent, the error names
      // see_more_indicator and text_section_title is never searched.
      id = R.id.see_more_indicator;
      ImageView seeMoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreIndicator == null) {
        break missingId;
      }

      id = R.id.text_section_title;
      TextView textSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecycleViewSectionHolderBinding((ConstraintLayout) rootView, btnSeeMore,
          seeMoreIndicator, textSectionTitle);
    }
    // Resolves the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
