/*
 * Inflates or wraps the cell_waypoints_detail layout, whose root is a RecyclerView. The inflate
 * overloads lead to bind, which casts that root once per constructor argument, so rootView and
 * recyclerViewWaypointsDetail refer to one object.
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

public final class CellWaypointsDetailBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, set by bind from the root itself.
   */
  @NonNull
  public final RecyclerView recyclerViewWaypointsDetail;

  private CellWaypointsDetailBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewWaypointsDetail) {
    this.rootView = rootView;
    this.recyclerViewWaypointsDetail = recyclerViewWaypointsDetail;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWaypointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWaypointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only shapes layout parameters; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.cell_waypoints_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWaypointsDetailBinding bind(@NonNull View rootView) {
    // A null root throws here; a non-RecyclerView root throws ClassCastException at the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellWaypointsDetailBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
