/*
 * Wraps the downloads screen layout, whose top view is a LinearLayoutCompat, and exposes its eight
 * required child views as final fields so callers can skip repeated lookups. Both inflate
 * overloads build the tree from R.layout.fragment_downloads and pass its root to bind. bind finds
 * each child by id, throws with the resource name of the first one that is absent, and otherwise
 * calls the private constructor. getRoot returns the same view that bind received.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

import syveria.resources.recycleview.SuperRecyclerView;

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View downloadApp;

  @NonNull
  public final TextView downloadAppTxt;

  @NonNull
  public final ShapeableImageView downloadFree;

  @NonNull
  public final TextView downloadFreeTxt;

  @NonNull
  public final LinearLayout downloadStorageAppbar;

  @NonNull
  public final ShapeableImageView downloadUsed;

  @NonNull
  public final TextView downloadUsedTxt;

  @NonNull
  public final SuperRecyclerView recyclerView;

  /**
   * Private, so every instance is created through bind, which has already rejected a null result
   * for each lookup.
   */
  private FragmentDownloadsBinding(@NonNull LinearLayoutCompat rootView, @NonNull View downloadApp,
      @NonNull TextView downloadAppTxt, @NonNull ShapeableImageView downloadFree,
      @NonNull TextView downloadFreeTxt, @NonNull LinearLayout downloadStorageAppbar,
      @NonNull ShapeableImageView downloadUsed, @NonNull TextView downloadUsedTxt,
      @NonNull SuperRecyclerView recyclerView) {
    this.rootView = rootView;
    this.downloadApp = downloadApp;
    this.downloadAppTxt = downloadAppTxt;
    this.downloadFree = downloadFree;
    this.downloadFreeTxt = downloadFreeTxt;
    this.downloadStorageAppbar = downloadStorageAppbar;
    this.downloadUsed = downloadUsed;
    this.downloadUsedTxt = downloadUsedTxt;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach, because
    // LayoutInflater returns the parent instead of the inflated root when it attaches; passing
    // false keeps root as the layout's own top view, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a caller passing true must also pass a
      // non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Each step stores its id before searching, so after a break id names the view that was not
    // found. Checks run in field order and stop at the first miss: if both download_app and
    // recycler_view are absent, only download_app is reported.
    missingId: {
      id = R.id.download_app;
      View downloadApp = ViewBindings.findChildViewById(rootView, id);
      if (downloadApp == null) {
        break missingId;
      }

      id = R.id.download_app_txt;
      TextView downloadAppTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadAppTxt == null) {
        break missingId;
      }

      id = R.id.download_free;
      ShapeableImageView downloadFree = ViewBindings.findChildViewById(rootView, id);
      if (downloadFree == null) {
        break missingId;
      }

      id = R.id.download_free_txt;
      TextView downloadFreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeTxt == null) {
        break missingId;
      }

      id = R.id.download_storage_appbar;
      LinearLayout downloadStorageAppbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadStorageAppbar == null) {
        break missingId;
      }

      id = R.id.download_used;
      ShapeableImageView downloadUsed = ViewBindings.findChildViewById(rootView, id);
      if (downloadUsed == null) {
        break missingId;
      }

      id = R.id.download_used_txt;
      TextView downloadUsedTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadUsedTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a layout whose top view is not a
      // LinearLayoutCompat fails here with ClassCastException instead of the missing-view error.
      return new FragmentDownloadsBinding((LinearLayoutCompat) rootView, downloadApp,
          downloadAppTxt, downloadFree, downloadFreeTxt, downloadStorageAppbar, downloadUsed,
          downloadUsedTxt, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
