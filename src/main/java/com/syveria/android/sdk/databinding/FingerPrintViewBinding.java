/*
 * Gives typed access to the views of the finger_print_view layout: a ConstraintLayout root and
 * seven descendants (guidelines, text views and a NewsTickerView), so callers use fields instead
 * of repeated id lookups. Both inflate overloads end in bind, which does every lookup once and
 * either builds the instance or throws. The constructor is private and called only from bind, and
 * all fields are final, so each reference is set once and never changes.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.android.sdk.R;
import com.syveria.android.sdk.views.NewsTickerView;

public final class FingerPrintViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline fpBottomGuideLine;

  @NonNull
  public final Guideline fpLeftGuideLine;

  @NonNull
  public final NewsTickerView newsTicketView;

  @NonNull
  public final Guideline scrollOsdBottomGuideline;

  @NonNull
  public final Guideline scrollOsdLeftGuideline;

  @NonNull
  public final TextView textFingerPrint;

  @NonNull
  public final TextView textOsdMessage;

  private FingerPrintViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline fpBottomGuideLine, @NonNull Guideline fpLeftGuideLine,
      @NonNull NewsTickerView newsTicketView, @NonNull Guideline scrollOsdBottomGuideline,
      @NonNull Guideline scrollOsdLeftGuideline, @NonNull TextView textFingerPrint,
      @NonNull TextView textOsdMessage) {
    this.rootView = rootView;
    this.fpBottomGuideLine = fpBottomGuideLine;
    this.fpLeftGuideLine = fpLeftGuideLine;
    this.newsTicketView = newsTicketView;
    this.scrollOsdBottomGuideline = scrollOsdBottomGuideline;
    this.scrollOsdLeftGuideline = scrollOsdLeftGuideline;
    this.textFingerPrint = textFingerPrint;
    this.textOsdMessage = textOsdMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerPrintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root tag are not applied and the view stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerPrintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params for the root, and attaching is done by the explicit
    // addView below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.finger_print_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerPrintViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    // Lookups run in field order, so when several children are absent only the first in this
    // sequence is reported; for example, if both fp guidelines are missing the message names
    // fpBottomGuideLine.
    missingId: {
      id = R.id.fpBottomGuideLine;
      Guideline fpBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (fpBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.fpLeftGuideLine;
      Guideline fpLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (fpLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.news_ticket_view;
      NewsTickerView newsTicketView = ViewBindings.findChildViewById(rootView, id);
      if (newsTicketView == null) {
        break missingId;
      }

      id = R.id.scroll_osd_bottom_guideline;
      Guideline scrollOsdBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollOsdBottomGuideline == null) {
        break missingId;
      }

      id = R.id.scroll_osd_left_guideline;
      Guideline scrollOsdLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollOsdLeftGuideline == null) {
        break missingId;
      }

      id = R.id.text_finger_print;
      TextView textFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (textFingerPrint == null) {
        break missingId;
      }

      id = R.id.text_osd_message;
      TextView textOsdMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOsdMessage == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FingerPrintViewBinding((ConstraintLayout) rootView, fpBottomGuideLine,
          fpLeftGuideLine, newsTicketView, scrollOsdBottomGuideline, scrollOsdLeftGuideline,
          textFingerPrint, textOsdMessage);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name, so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
