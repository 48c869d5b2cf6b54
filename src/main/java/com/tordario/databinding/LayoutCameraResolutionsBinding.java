/*
 * Gives typed access to the layout_camera_resolutions layout, whose RelativeLayout root holds one
 * required ListView. inflate creates the tree and passes its root to bind. bind finds the list by
 * id and wraps both views, or throws a NullPointerException naming the id when the list is
 * missing.
 */
package com.tordario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordario.R;

public final class LayoutCameraResolutionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView cameraResolutionsListview;

  private LayoutCameraResolutionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView cameraResolutionsListview) {
    this.rootView = rootView;
    this.cameraResolutionsListview = cameraResolutionsListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraResolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraResolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater returns the layout root itself, and
    // attaching happens below by hand.
    View root = inflater.inflate(R.layout.layout_camera_resolutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraResolutionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.camera_resolutions_listview;
      ListView cameraResolutionsListview = ViewBindings.findChildViewById(rootView, id);
      if (cameraResolutionsListview == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the bound root is not a RelativeLayout.
      return new LayoutCameraResolutionsBinding((RelativeLayout) rootView,
          cameraResolutionsListview);
    }
    // This line is reached only through the break above, so id always holds the list's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
