/*
 * Binds the cell_home_quick_start layout, whose ConstraintLayout root holds a single required
 * RecyclerView. inflate creates the view tree and calls bind, which looks the list up by id and
 * throws if it is absent. A binding therefore always holds a non-null list.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellHomeQuickStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewQuickStart;

  private CellHomeQuickStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewQuickStart) {
    this.rootView = rootView;
    this.recyclerViewQuickStart = recyclerViewQuickStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_home_quick_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeQuickStartBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is written inline rather than through a labeled block.
    int id = R.id.recyclerViewQuickStart;
    RecyclerView recyclerViewQuickStart = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewQuickStart == null) {
      // Resolves the numeric id to its resource name, giving a message ending in
      // id/recyclerViewQuickStart.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws if the root is not a ConstraintLayout.
    return new CellHomeQuickStartBinding((ConstraintLayout) rootView, recyclerViewQuickStart);
  }
}
