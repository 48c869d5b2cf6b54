/*
 * Binds the text view layout, whose LinearLayoutCompat root holds an indicator image and a title
 * text. inflate creates the view and passes it to bind. bind requires both children, builds the
 * object only when both are present, and otherwise throws with the name of the first one missing.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class ViewTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a plain ImageView, so whatever the layout declares under this id must be an ImageView
   * or a subclass of it.
   */
  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView textTitle;

  private ViewTextviewBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView indicator,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root. When attachment is requested, addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextviewBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. If indicator is missing, the message reports
    // indicator, and text_title is never checked.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ViewTextviewBinding((LinearLayoutCompat) rootView, indicator, textTitle);
    }
    // Converts the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
