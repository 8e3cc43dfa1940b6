/*
 * Wraps the item_uncheckable_chip layout, whose root is itself a Chip, in a binding whose only
 * public field, test, is that same root. inflate builds the view and passes it to bind, which
 * checks for null and casts but does no child lookups.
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

public final class ItemUncheckableChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip test;

  private ItemUncheckableChipBinding(@NonNull Chip rootView, @NonNull Chip test) {
    this.rootView = rootView;
    this.test = test;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUncheckableChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUncheckableChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_uncheckable_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUncheckableChipBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail on a null root, so null is rejected explicitly
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // test is the root itself rather than a child; the cast throws ClassCastException if the root
    // is not a Chip.
    Chip test = (Chip) rootView;

    return new ItemUncheckableChipBinding((Chip) rootView, test);
  }
}
