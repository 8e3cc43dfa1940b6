/*
 * Binds the fragment_home_v2_suggested_trails layout: a RecyclerView, a ShimmerFrameLayout and two
 * included sub-layouts. inflate builds the tree, and bind resolves each child by id in a fixed
 * order, stopping at the first missing one. The two includes are exposed through their own binding
 * types, so callers reach their children as locationDeniedLayout and noInternetLayout.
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

public final class FragmentHomeV2SuggestedTrailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included view rather than the view itself; its root is reached
   * through its getRoot.
   */
  @NonNull
  public final LayoutNoDataBinding locationDeniedLayout;

  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentHomeV2SuggestedTrailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding locationDeniedLayout,
      @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull RecyclerView recyclerViewTrails, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.locationDeniedLayout = locationDeniedLayout;
    this.noInternetLayout = noInternetLayout;
    this.recyclerViewTrails = recyclerViewTrails;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2SuggestedTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2SuggestedTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, because attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_home_v2_suggested_trails, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2SuggestedTrailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.locationDeniedLayout;
      // Fetched as a plain View because the included layout decides the root's class; only its
      // presence is checked here.
      View locationDeniedLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDeniedLayout == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding so callers get typed access to that layout's
      // children.
      LayoutNoDataBinding binding_locationDeniedLayout = LayoutNoDataBinding.bind(locationDeniedLayout);

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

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

      // ClassCastException if the root bound is not a ConstraintLayout.
      return new FragmentHomeV2SuggestedTrailsBinding((ConstraintLayout) rootView,
          binding_locationDeniedLayout, binding_noInternetLayout, recyclerViewTrails, shimmerLayout);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
