/*
 * Binds the item_checkable_chip_pro_plus layout, whose root is a Chip. The binding exposes that
 * same Chip twice, through getRoot() and through the field test. inflate builds the view and
 * passes it to bind, which checks and casts the root.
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

public final class ItemCheckableChipProPlusBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip test;

  private ItemCheckableChipProPlusBinding(@NonNull Chip rootView, @NonNull Chip test) {
    this.rootView = rootView;
    this.test = test;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableChipProPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableChipProPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkable_chip_pro_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableChipProPlusBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // test is the root Chip itself, not a child, so test and getRoot() return the same object and
    // no lookup can fail here.
    Chip test = (Chip) rootView;

    return new ItemCheckableChipProPlusBinding((Chip) rootView, test);
  }
}
