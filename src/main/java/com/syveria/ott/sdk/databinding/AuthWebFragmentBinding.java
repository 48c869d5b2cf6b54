/*
 * Wraps the auth_web_fragment layout, rooted at a ConstraintLayout, and exposes its back button,
 * navigation bar and WebView as typed fields. inflate builds the tree and delegates to bind. bind
 * finds the three views in order and throws a NullPointerException naming the first missing id, so
 * every field of a returned instance is set.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class AuthWebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final LinearLayoutCompat navigationBar;

  /**
   * The WebView is only looked up here; this class loads no content and applies no settings to it.
   */
  @NonNull
  public final WebView webContent;

  private AuthWebFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull LinearLayoutCompat navigationBar,
      @NonNull WebView webContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.navigationBar = navigationBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the layout root for bind. parent, when non-null,
    // only provides layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.auth_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthWebFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayoutCompat navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Last lookup; if it fails, id is still R.id.webContent and the message names webContent.
      id = R.id.webContent;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three views were found.
      return new AuthWebFragmentBinding((ConstraintLayout) rootView, btnBack, navigationBar,
          webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
