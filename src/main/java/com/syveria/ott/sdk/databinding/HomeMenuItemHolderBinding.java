/*
 * Binds one menu entry layout, a FrameLayout that must contain an ImageView icon and a TextView
 * label. inflate loads R.layout.home_menu_item_holder, and bind checks both children before
 * building the binding, throwing with the missing id's name otherwise.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

public final class HomeMenuItemHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuName;

  private HomeMenuItemHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuName) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the entry is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the entry's own FrameLayout rather than the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_menu_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuItemHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // menu_icon is checked before menu_name, so if both are absent only menu_icon is reported.
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      // The root is cast without an id lookup, so a top view that is not a FrameLayout throws
      // ClassCastException.
      return new HomeMenuItemHolderBinding((FrameLayout) rootView, menuIcon, menuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
