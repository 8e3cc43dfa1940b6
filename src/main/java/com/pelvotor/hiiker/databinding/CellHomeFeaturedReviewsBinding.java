/*
 * Wraps the cell_home_featured_reviews layout, binding a RecyclerView, a ShimmerFrameLayout and a
 * title TextView under a ConstraintLayout root. inflate builds the tree and defers to bind, which
 * resolves the three ids in order and throws, naming the first one absent. Otherwise it returns a
 * binding whose public fields give callers direct access to those views.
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

public final class CellHomeFeaturedReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHighlights;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutHighlights;

  @NonNull
  public final TextView textViewTrailHighlightsTitle;

  private CellHomeFeaturedReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewHighlights,
      @NonNull ShimmerFrameLayout shimmerLayoutHighlights,
      @NonNull TextView textViewTrailHighlightsTitle) {
    this.rootView = rootView;
    this.recyclerViewHighlights = recyclerViewHighlights;
    this.shimmerLayoutHighlights = shimmerLayoutHighlights;
    this.textViewTrailHighlightsTitle = textViewTrailHighlightsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeFeaturedReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeFeaturedReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to that parent, while
    // addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.cell_home_featured_reviews, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeFeaturedReviewsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.recyclerViewHighlights;
      RecyclerView recyclerViewHighlights = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHighlights == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutHighlights;
      // The generic lookup returns the found view as the requested type, so a view of another type
      // under this id fails here with a ClassCastException.
      ShimmerFrameLayout shimmerLayoutHighlights = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutHighlights == null) {
        break missingId;
      }

      id = R.id.textViewTrailHighlightsTitle;
      TextView textViewTrailHighlightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailHighlightsTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or this
      // cast throws.
      return new CellHomeFeaturedReviewsBinding((ConstraintLayout) rootView, recyclerViewHighlights,
          shimmerLayoutHighlights, textViewTrailHighlightsTitle);
    }
    // For example, without the title view the message ends in id/textViewTrailHighlightsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
