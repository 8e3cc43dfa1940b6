/*
 * Binds the park hiking-trails layout, which holds a RecyclerView of trails and a shimmer
 * placeholder. inflate creates the view tree and passes it to bind. bind returns an instance only
 * when both required IDs are found, and otherwise throws a NullPointerException with the first
 * missing ID's resource name.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentParkHikingTrailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  /**
   * ShimmerFrameLayout from the Shimmer library, required by bind just like the list.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentParkHikingTrailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTrails, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.recyclerViewTrails = recyclerViewTrails;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkHikingTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkHikingTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; attachment happens only through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_park_hiking_trails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkHikingTrailsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, breaking out reports exactly the view that was not
    // found, checking the list first and the shimmer second.
    missingId: {
      id = R.id.recyclerViewTrails;
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentParkHikingTrailsBinding((ConstraintLayout) rootView, recyclerViewTrails,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
