/*
 * Binds the block_view layout by inflating it or taking an existing root, then finds its six
 * required child views by ID and exposes them as final fields beside the FrameLayout root. Both
 * inflate overloads end in bind, which either returns a fully populated binding or throws, naming
 * the first ID it could not find.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syveria.android.sdk.R;

public final class BlockViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView emptyIvDivider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat rootContainerView;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private BlockViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnSubmit,
      @NonNull ImageView emptyIvDivider, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat rootContainerView, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.emptyIvDivider = emptyIvDivider;
    this.imageView = imageView;
    this.rootContainerView = rootContainerView;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means bind always receives the layout root itself.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this labeled block leaves id
    // holding the missing view's ID. The lookup order decides which name is reported when several
    // views are absent.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type on assignment.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.empty_iv_divider;
      ImageView emptyIvDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyIvDivider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.root_container_view;
      LinearLayoutCompat rootContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rootContainerView == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout.
      return new BlockViewBinding((FrameLayout) rootView, btnSubmit, emptyIvDivider, imageView,
          rootContainerView, textSubTitle, textTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing btnSubmit is reported as
    // <package>:id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
