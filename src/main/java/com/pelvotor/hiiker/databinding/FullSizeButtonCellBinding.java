/*
 * Binds a cell layout whose ConstraintLayout root holds a single required Button. inflate builds
 * the tree and passes its root to bind. bind either wraps that root with the found button or
 * throws naming the missing id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

@SuppressWarnings("all")
public final class FullSizeButtonCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is never null on a built binding, because bind throws before construction if the button
   * is absent.
   */
  @NonNull
  public final Button buttonCreateNew;

  private FullSizeButtonCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCreateNew) {
    this.rootView = rootView;
    this.buttonCreateNew = buttonCreateNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullSizeButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullSizeButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; with attachToParent set to true, a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.full_size_button_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullSizeButtonCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, so the root itself cannot stand in
      // for the button.
      id = R.id.buttonCreateNew;
      Button buttonCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateNew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FullSizeButtonCellBinding((ConstraintLayout) rootView, buttonCreateNew);
    }
    // The message would end in ":id/buttonCreateNew", which is the only id this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
