/*
 * Wraps the notification count layout, which exposes no named children, so only its
 * LinearLayoutCompat root is held. inflate produces that root, and bind checks it for null, casts
 * it and stores it.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class ViewNotificationCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ViewNotificationCountBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    // A root made this way is detached and has no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so root is always the layout itself. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_notification_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationCountBinding bind(@NonNull View rootView) {
    // Guards against null at run time, since the annotation is only a hint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayoutCompat.
    return new ViewNotificationCountBinding((LinearLayoutCompat) rootView);
  }
}
