/*
 * Binds the mini season holder layout, whose LinearLayoutCompat root holds a tab layout and a
 * description text view. The inflate overloads produce the view and pass it to bind. bind requires
 * both children and returns an instance only when both are found, otherwise it throws and names
 * the absent one.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class VideoSeasonMiniHolderBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textDescription;

  private VideoSeasonMiniHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeasonMiniHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeasonMiniHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so root stays the inflated layout, and the manual addView below
    // attaches it only when asked. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.video_season_mini_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeasonMiniHolderBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception below names the one that was not
    // found. tabLayout is checked first.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new VideoSeasonMiniHolderBinding((LinearLayoutCompat) rootView, tabLayout,
          textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
