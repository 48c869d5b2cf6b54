/*
 * Wraps the live_broadcaster_activity layout, holding its CoordinatorLayout root and seven
 * required children: a GLSurfaceView, four MaterialButtons, a TextView and a plain View. inflate
 * builds the tree from the resource and passes its root to bind. bind resolves each child by id in
 * a fixed order and builds the binding. It stops at the first missing child and throws with that
 * id's resource name.
 */
package com.tordario.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordario.R;

public final class LiveBroadcasterActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GLSurfaceView cameraPreviewSurfaceView;

  @NonNull
  public final MaterialButton changeCameraButton;

  @NonNull
  public final MaterialButton micMuteButton;

  /**
   * Refers to the same CoordinatorLayout as rootView, because bind gets it by casting the root
   * rather than by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final TextView streamLiveStatus;

  @NonNull
  public final MaterialButton toggleBroadcasting;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View transparentCover;

  private LiveBroadcasterActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GLSurfaceView cameraPreviewSurfaceView,
      @NonNull MaterialButton changeCameraButton, @NonNull MaterialButton micMuteButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull MaterialButton settingsButton,
      @NonNull TextView streamLiveStatus, @NonNull MaterialButton toggleBroadcasting,
      @NonNull View transparentCover) {
    this.rootView = rootView;
    this.cameraPreviewSurfaceView = cameraPreviewSurfaceView;
    this.changeCameraButton = changeCameraButton;
    this.micMuteButton = micMuteButton;
    this.rootLayout = rootLayout;
    this.settingsButton = settingsButton;
    this.streamLiveStatus = streamLiveStatus;
    this.toggleBroadcasting = toggleBroadcasting;
    this.transparentCover = transparentCover;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBroadcasterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBroadcasterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. A given parent
    // still lends layout params, and addView below attaches the root.
    View root = inflater.inflate(R.layout.live_broadcaster_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBroadcasterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break skips the return and jumps to the throw, with id still set to the failed lookup.
    // If both settings_button and transparent_cover are missing, settings_button is reported
    // because it is checked first.
    missingId: {
      id = R.id.cameraPreview_surfaceView;
      GLSurfaceView cameraPreviewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSurfaceView == null) {
        break missingId;
      }

      id = R.id.changeCameraButton;
      MaterialButton changeCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCameraButton == null) {
        break missingId;
      }

      id = R.id.mic_mute_button;
      MaterialButton micMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (micMuteButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CoordinatorLayout. It runs before
      // the later lookups, so a wrong root type fails even when later children are missing.
      CoordinatorLayout rootLayout2 = (CoordinatorLayout) rootView;

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.stream_live_status;
      TextView streamLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamLiveStatus == null) {
        break missingId;
      }

      id = R.id.toggle_broadcasting;
      MaterialButton toggleBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (toggleBroadcasting == null) {
        break missingId;
      }

      id = R.id.transparent_cover;
      View transparentCover = ViewBindings.findChildViewById(rootView, id);
      if (transparentCover == null) {
        break missingId;
      }

      return new LiveBroadcasterActivityBinding((CoordinatorLayout) rootView,
          cameraPreviewSurfaceView, changeCameraButton, micMuteButton, rootLayout2, settingsButton,
          streamLiveStatus, toggleBroadcasting, transparentCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
