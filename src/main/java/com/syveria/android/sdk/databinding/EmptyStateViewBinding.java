/*
 * Binds the empty_state_view layout and checks, in a fixed order, that nine child views exist: two
 * buttons, two LinearLayoutCompat containers, two images, two texts and a progress bar. The
 * inflate overloads and bind share one path. Construction therefore either sets every field
 * non-null or throws a NullPointerException naming the first absent ID.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.android.sdk.R;

public final class EmptyStateViewBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot. It is distinct from rootContainerView, which is a child
   * found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnErrorSecondary;

  @NonNull
  public final MaterialButton emptyBtnRetry;

  @NonNull
  public final LinearLayoutCompat emptyContentView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final ImageView emptyIvDivider;

  @NonNull
  public final TextView emptyTextMessage;

  @NonNull
  public final TextView emptyTextTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat rootContainerView;

  private EmptyStateViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnErrorSecondary, @NonNull MaterialButton emptyBtnRetry,
      @NonNull LinearLayoutCompat emptyContentView, @NonNull ImageView emptyImageView,
      @NonNull ImageView emptyIvDivider, @NonNull TextView emptyTextMessage,
      @NonNull TextView emptyTextTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat rootContainerView) {
    this.rootView = rootView;
    this.btnErrorSecondary = btnErrorSecondary;
    this.emptyBtnRetry = emptyBtnRetry;
    this.emptyContentView = emptyContentView;
    this.emptyImageView = emptyImageView;
    this.emptyIvDivider = emptyIvDivider;
    this.emptyTextMessage = emptyTextMessage;
    this.emptyTextTitle = emptyTextTitle;
    this.progressBar = progressBar;
    this.rootContainerView = rootContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind look up children under
    // the layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateViewBinding bind(@NonNull View rootView) {
    int id;
    // The label turns each failed lookup into a jump to the error path with id already set to that
    // view's ID, so no separate error branch is needed per view.
    missingId: {
      // Views are checked in the order below, so when several are absent the earliest one is
      // reported; for example, btnErrorSecondary is reported before empty_btn_retry.
      id = R.id.btnErrorSecondary;
      MaterialButton btnErrorSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorSecondary == null) {
        break missingId;
      }

      id = R.id.empty_btn_retry;
      MaterialButton emptyBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtnRetry == null) {
        break missingId;
      }

      id = R.id.empty_content_view;
      LinearLayoutCompat emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.empty_image_view;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_iv_divider;
      ImageView emptyIvDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyIvDivider == null) {
        break missingId;
      }

      id = R.id.empty_text_message;
      TextView emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextMessage == null) {
        break missingId;
      }

      id = R.id.empty_text_title;
      TextView emptyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTitle == null) {
        break missingId;
      }

      // The view must be a ProgressBar or a subclass. A view of another type under this ID fails
      // the assignment cast with ClassCastException instead of reaching the null check.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the root's descendants are searched, so root_container_view must be a nested
      // container and cannot be the FrameLayout root itself.
      id = R.id.root_container_view;
      LinearLayoutCompat rootContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rootContainerView == null) {
        break missingId;
      }

      return new EmptyStateViewBinding((FrameLayout) rootView, btnErrorSecondary, emptyBtnRetry,
          emptyContentView, emptyImageView, emptyIvDivider, emptyTextMessage, emptyTextTitle,
          progressBar, rootContainerView);
    }
    // Reached only after a break. The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
