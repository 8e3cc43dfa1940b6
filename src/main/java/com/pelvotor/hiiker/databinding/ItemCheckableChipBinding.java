/*
 * Binds the item_checkable_chip layout, whose root view is itself a Chip with no bound children.
 * inflate builds it and passes it to bind, which only checks and casts the root.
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

public final class ItemCheckableChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemCheckableChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkable_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableChipBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException naming rootView. The cast below then fails with ClassCastException for
    // any view that is not a Chip.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCheckableChipBinding((Chip) rootView);
  }
}
