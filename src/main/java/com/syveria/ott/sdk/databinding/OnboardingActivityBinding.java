/*
 * Wraps the onboarding_activity layout, whose root is itself an OnBoardingView, and exposes that
 * view both as the root and as container. inflate builds the tree and passes it to bind, which
 * does no id lookup and only casts the root.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syveria.ott.sdk.R;
import com.syveria.ott.sdk.ui.onboarding.OnBoardingView;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final OnBoardingView rootView;

  @NonNull
  public final OnBoardingView container;

  private OnboardingActivityBinding(@NonNull OnBoardingView rootView,
      @NonNull OnBoardingView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public OnBoardingView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException named rootView, even though the parameter
    // is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the same object as rootView, so both fields reach one view. A root that is not
    // an OnBoardingView throws ClassCastException here.
    OnBoardingView container = (OnBoardingView) rootView;

    return new OnboardingActivityBinding((OnBoardingView) rootView, container);
  }
}
