/*
 * Inflates or wraps the cell_trail_overview_stats layout and holds typed references to its
 * ConstraintLayout root and the RecyclerView with id recyclerViewStats. Both inflate overloads
 * funnel into bind, which finds that child by id and builds the binding, or throws if the child is
 * absent.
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

public final class CellTrailOverviewStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.recyclerViewStats beneath the root in bind; it is never null once bind has
   * returned.
   */
  @NonNull
  public final RecyclerView recyclerViewStats;

  private CellTrailOverviewStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewStats) {
    this.rootView = rootView;
    this.recyclerViewStats = recyclerViewStats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailOverviewStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailOverviewStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens through the explicit addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_trail_overview_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailOverviewStatsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.recyclerViewStats;
      RecyclerView recyclerViewStats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStats == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CellTrailOverviewStatsBinding((ConstraintLayout) rootView, recyclerViewStats);
    }
    // getResourceName turns the numeric id into a package:id/recyclerViewStats style name, so the
    // error message is readable instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
