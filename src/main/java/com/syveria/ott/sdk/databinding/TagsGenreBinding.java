/*
 * Binds `R.layout.tags_genre`, whose root is a `Chip` and the only bound view. `bind` does no
 * child lookups, so the `genre` field and `getRoot` return the same `Chip`.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.syveria.ott.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagsGenreBinding implements ViewBinding {
  @NotNull
  private final Chip rootView;

  @NotNull
  public final Chip genre;

  private TagsGenreBinding(@NotNull Chip rootView, @NotNull Chip genre) {
    this.rootView = rootView;
    this.genre = genre;
  }

  @Override
  @NotNull
  public Chip getRoot() {
    return rootView;
  }

  @NotNull
  public static TagsGenreBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TagsGenreBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tags_genre, parent, false);
    if (attachToParent) {
      // A true `attachToParent` requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TagsGenreBinding bind(@NotNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a `Chip` throws `ClassCastException` here.
    Chip genre = (Chip) rootView;

    return new TagsGenreBinding((Chip) rootView, genre);
  }
}
