/*
 * Binds the channel_recycle_view layout, whose LinearLayoutCompat root holds an EpoxyRecyclerView
 * and an included header. The header view is found by ID and wrapped in its own
 * RecycleViewSectionHolderBinding. Callers reach the header's children through listHeader rather
 * than through separate fields here.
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

public final class ChannelRecycleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding built from the view with ID list_header, not a View itself;
   * listHeader.getRoot() gives the header view.
   */
  @NonNull
  public final RecycleViewSectionHolderBinding listHeader;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ChannelRecycleViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecycleViewSectionHolderBinding listHeader,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRecycleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_header;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // The header binding is built right after its view is found and before recycler_view is
      // searched, so the nested bind runs even if the recycler view later turns out to be missing.
      RecycleViewSectionHolderBinding binding_listHeader = RecycleViewSectionHolderBinding.bind(listHeader);

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChannelRecycleViewBinding((LinearLayoutCompat) rootView, binding_listHeader,
          recyclerView);
    }
    // Reports list_header's ID when the header is absent, and recycler_view's ID when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
