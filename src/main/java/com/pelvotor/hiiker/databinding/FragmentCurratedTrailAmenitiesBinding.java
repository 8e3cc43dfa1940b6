/*
 * Binds the trail-amenities layout's search field, amenities list and shimmer container to typed
 * public fields. Both inflate overloads end in bind. bind returns a fully populated instance or
 * throws NullPointerException naming the first absent view, so no instance exists with a missing
 * child.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentCurratedTrailAmenitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final RecyclerView recyclerViewAmenities;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private FragmentCurratedTrailAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextSearch, @NonNull RecyclerView recyclerViewAmenities,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.recyclerViewAmenities = recyclerViewAmenities;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added to it by hand below
    // rather than by inflate.
    View root = inflater.inflate(R.layout.fragment_currated_trail_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurratedTrailAmenitiesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order search field, list, shimmer container. If both the list and the
    // shimmer are absent, only recyclerViewAmenities is reported.
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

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

      // All three children are known to be non-null here; the cast then demands a ConstraintLayout
      // root.
      return new FragmentCurratedTrailAmenitiesBinding((ConstraintLayout) rootView, editTextSearch,
          recyclerViewAmenities, shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
