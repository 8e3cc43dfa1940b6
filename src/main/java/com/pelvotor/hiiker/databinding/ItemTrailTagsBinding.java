/*
 * Binds the item_trail_tags layout, whose root is a single Material Chip with no child views, so
 * bind only checks and casts the given view and wraps it, with no id lookups; getRoot returns that
 * same chip.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.pelvotor.hiiker.R;

public final class ItemTrailTagsBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemTrailTagsBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the chip gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the chip itself rather than the parent, and bind needs
    // the chip.
    View root = inflater.inflate(R.layout.item_trail_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailTagsBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test, whose message names the
    // argument, and the cast below, which throws ClassCastException for any root that is not a
    // Chip.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTrailTagsBinding((Chip) rootView);
  }
}
