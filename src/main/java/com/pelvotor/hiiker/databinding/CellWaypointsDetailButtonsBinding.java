/*
 * Inflates or wraps the cell_waypoints_detail_buttons layout, whose root view is a RecyclerView.
 * Both inflate overloads pass that root to bind, which casts it and stores it twice, so getRoot
 * and recyclerViewWaypointsDetailButtons return the same instance.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvotor.hiiker.R;

public final class CellWaypointsDetailButtonsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the root itself rather than a child found by id.
   */
  @NonNull
  public final RecyclerView recyclerViewWaypointsDetailButtons;

  private CellWaypointsDetailButtonsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewWaypointsDetailButtons) {
    this.rootView = rootView;
    this.recyclerViewWaypointsDetailButtons = recyclerViewWaypointsDetailButtons;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWaypointsDetailButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps only the layout parameters
    // it was inflated with.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWaypointsDetailButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_waypoints_detail_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWaypointsDetailButtonsBinding bind(@NonNull View rootView) {
    // Rejects null first; any root that is not a RecyclerView fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellWaypointsDetailButtonsBinding((RecyclerView) rootView,
        (RecyclerView) rootView);
  }
}
