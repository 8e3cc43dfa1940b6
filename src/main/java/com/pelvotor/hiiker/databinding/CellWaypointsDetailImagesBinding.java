/*
 * Inflates or wraps the cell_waypoints_detail_images layout, whose root is a RecyclerView. Both
 * inflate overloads finish in bind, which casts that root and uses it for both fields, so getRoot
 * and recyclerViewWaypointsImages yield one object.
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

public final class CellWaypointsDetailImagesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance as rootView; bind does not search children for it.
   */
  @NonNull
  public final RecyclerView recyclerViewWaypointsImages;

  private CellWaypointsDetailImagesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewWaypointsImages) {
    this.rootView = rootView;
    this.recyclerViewWaypointsImages = recyclerViewWaypointsImages;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWaypointsDetailImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWaypointsDetailImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attachment happens through addView, which throws
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_waypoints_detail_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWaypointsDetailImagesBinding bind(@NonNull View rootView) {
    // Null fails here; a root that is not a RecyclerView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellWaypointsDetailImagesBinding((RecyclerView) rootView,
        (RecyclerView) rootView);
  }
}
