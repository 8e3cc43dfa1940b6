/*
 * Inflates or wraps the cell_trail_overview_images_list layout, whose root view is itself a
 * RecyclerView. Both inflate overloads end in bind, which casts that root and stores it in both
 * fields, so getRoot and recyclerViewTrailImages return one object.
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

public final class CellTrailOverviewImagesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView, because bind passes the root for both constructor arguments; no
   * lookup by id takes place.
   */
  @NonNull
  public final RecyclerView recyclerViewTrailImages;

  private CellTrailOverviewImagesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewTrailImages) {
    this.rootView = rootView;
    this.recyclerViewTrailImages = recyclerViewTrailImages;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailOverviewImagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailOverviewImagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters only; the addView below
    // attaches instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_trail_overview_images_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailOverviewImagesListBinding bind(@NonNull View rootView) {
    // A null root stops here; a root that is not a RecyclerView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellTrailOverviewImagesListBinding((RecyclerView) rootView,
        (RecyclerView) rootView);
  }
}
