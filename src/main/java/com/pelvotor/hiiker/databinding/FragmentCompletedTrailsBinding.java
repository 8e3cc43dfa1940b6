/*
 * Binds the completed-trails layout to typed public fields; its five children are a RecyclerView,
 * a ShimmerFrameLayout and three TextViews. inflate builds the tree and calls bind, which checks
 * each child by id. bind then either throws, naming the first absent child, or builds the instance
 * through the private constructor.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentCompletedTrailsBinding implements ViewBinding {
  /**
   * The same object that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewNoItems;

  @NonNull
  public final TextView textViewTitle;

  private FragmentCompletedTrailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTrails, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textViewBack, @NonNull TextView textViewNoItems,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewTrails = recyclerViewTrails;
    this.shimmerLayout = shimmerLayout;
    this.textViewBack = textViewBack;
    this.textViewNoItems = textViewNoItems;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent, which leaves the returned root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when one is given, to build the root's
    // layout parameters. Adding the root to parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_completed_trails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedTrailsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // findChildViewById searches the root's children and their descendants but not the root
    // itself, and it returns null for a root that is not a ViewGroup. Such a root therefore fails
    // at the first lookup, and R.id.recyclerViewTrails is reported.
    missingId: {
      id = R.id.recyclerViewTrails;
      // The result's type comes from the variable, so a view that has this id but another class
      // causes a ClassCastException here instead of taking the null path.
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewNoItems;
      TextView textViewNoItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoItems == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentCompletedTrailsBinding((ConstraintLayout) rootView, recyclerViewTrails,
          shimmerLayout, textViewBack, textViewNoItems, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
