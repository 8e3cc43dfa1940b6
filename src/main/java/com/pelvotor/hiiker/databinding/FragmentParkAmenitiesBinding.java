/*
 * Binds a small layout holding a RecyclerView for amenities and a shimmer placeholder container.
 * inflate builds the layout and calls bind. bind checks the two IDs in order and throws a
 * NullPointerException naming the first missing one, otherwise it returns an instance with both
 * views set.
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

public final class FragmentParkAmenitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAmenities;

  /**
   * A ShimmerFrameLayout from the Shimmer library, looked up second in bind after the list.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private FragmentParkAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAmenities, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.recyclerViewAmenities = recyclerViewAmenities;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_park_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkAmenitiesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves it on the missing view for the
    // message below.
    missingId: {
      id = R.id.recyclerViewAmenities;
      RecyclerView recyclerViewAmenities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAmenities == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      return new FragmentParkAmenitiesBinding((ConstraintLayout) rootView, recyclerViewAmenities,
          shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
