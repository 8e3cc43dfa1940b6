/*
 * Binds the cell_quick_action_actions_list layout to a root ConstraintLayout and one required
 * RecyclerView. Both inflate overloads end in bind, which finds the RecyclerView by id among the
 * root's children. It throws NullPointerException with the id's resource name when the
 * RecyclerView is missing and otherwise returns a binding whose fields are all non-null.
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

public final class CellQuickActionActionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewActions;

  /**
   * Private and unchecked; bind is the only caller and has already verified both arguments.
   */
  private CellQuickActionActionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewActions) {
    this.rootView = rootView;
    this.recyclerViewActions = recyclerViewActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuickActionActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuickActionActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only shapes layout params
    // here.
    View root = inflater.inflate(R.layout.cell_quick_action_actions_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuickActionActionsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // One lookup only: if recyclerViewActions is absent, id still holds its value when control
    // leaves the block.
    missingId: {
      id = R.id.recyclerViewActions;
      RecyclerView recyclerViewActions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActions == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new CellQuickActionActionsListBinding((ConstraintLayout) rootView,
          recyclerViewActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
