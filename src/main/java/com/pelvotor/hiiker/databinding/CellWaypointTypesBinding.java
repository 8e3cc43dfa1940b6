/*
 * Inflates or wraps the cell_waypoint_types layout, whose root is a RecyclerView. Both inflate
 * overloads end in bind, which casts the root and passes it as both constructor arguments, so
 * getRoot and recyclerViewWaypointsType are the same view.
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

public final class CellWaypointTypesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Identical to rootView; bind performs no lookup by id for it.
   */
  @NonNull
  public final RecyclerView recyclerViewWaypointsType;

  private CellWaypointTypesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewWaypointsType) {
    this.rootView = rootView;
    this.recyclerViewWaypointsType = recyclerViewWaypointsType;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWaypointTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWaypointTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below does the attaching and fails
    // with NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.cell_waypoint_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWaypointTypesBinding bind(@NonNull View rootView) {
    // Null is rejected before the cast; a root of any class other than RecyclerView then fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellWaypointTypesBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
