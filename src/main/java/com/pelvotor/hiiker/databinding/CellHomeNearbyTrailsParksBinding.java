/*
 * Binds the cell_home_nearby_trails_parks layout: a RecyclerView and a title TextView inside a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks both ids up
 * and throws, naming the first one absent. Because the constructor is reached only after both
 * lookups succeed, a returned binding always has both views.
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

import com.pelvotor.hiiker.R;

/**
 * Field names match those of CellHomeToursBinding, but this binding inflates a different layout
 * resource, so the two are not interchangeable.
 */
public final class CellHomeNearbyTrailsParksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final TextView textViewTitle;

  private CellHomeNearbyTrailsParksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTrails, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewTrails = recyclerViewTrails;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeNearbyTrailsParksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeNearbyTrailsParksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_home_nearby_trails_parks, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeNearbyTrailsParksBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked before the title, so if both are absent the error names recyclerViewTrails.
      id = R.id.recyclerViewTrails;
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root view is not a ConstraintLayout.
      return new CellHomeNearbyTrailsParksBinding((ConstraintLayout) rootView, recyclerViewTrails,
          textViewTitle);
    }
    // The numeric id is turned into its resource name, so a missing title gives a message ending
    // in id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
