/*
 * Binds the cell_home_upcoming_hikes layout: a RecyclerView, a ShimmerFrameLayout and two
 * TextViews under a ConstraintLayout root. inflate creates the tree and calls bind, which resolves
 * the four ids in a fixed order and throws, naming the first one absent. The returned binding
 * exposes each view as a public final field set once in the private constructor.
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

public final class CellHomeUpcomingHikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUpcomingHikes;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutUpcomingHikes;

  @NonNull
  public final TextView textViewSeeAllUpcomingHikes;

  @NonNull
  public final TextView textViewUpcomingHikeTitle;

  private CellHomeUpcomingHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewUpcomingHikes,
      @NonNull ShimmerFrameLayout shimmerLayoutUpcomingHikes,
      @NonNull TextView textViewSeeAllUpcomingHikes,
      @NonNull TextView textViewUpcomingHikeTitle) {
    this.rootView = rootView;
    this.recyclerViewUpcomingHikes = recyclerViewUpcomingHikes;
    this.shimmerLayoutUpcomingHikes = shimmerLayoutUpcomingHikes;
    this.textViewSeeAllUpcomingHikes = textViewSeeAllUpcomingHikes;
    this.textViewUpcomingHikeTitle = textViewUpcomingHikeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeUpcomingHikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeUpcomingHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater give the root matching layout params; attach stays false so that
    // only the addView below attaches it.
    View root = inflater.inflate(R.layout.cell_home_upcoming_hikes, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeUpcomingHikesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.recyclerViewUpcomingHikes;
      RecyclerView recyclerViewUpcomingHikes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpcomingHikes == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutUpcomingHikes;
      // The generic lookup returns the found view as ShimmerFrameLayout, so a view of another type
      // under this id fails here with a ClassCastException.
      ShimmerFrameLayout shimmerLayoutUpcomingHikes = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutUpcomingHikes == null) {
        break missingId;
      }

      id = R.id.textViewSeeAllUpcomingHikes;
      TextView textViewSeeAllUpcomingHikes = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAllUpcomingHikes == null) {
        break missingId;
      }

      id = R.id.textViewUpcomingHikeTitle;
      TextView textViewUpcomingHikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpcomingHikeTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new CellHomeUpcomingHikesBinding((ConstraintLayout) rootView, recyclerViewUpcomingHikes,
          shimmerLayoutUpcomingHikes, textViewSeeAllUpcomingHikes, textViewUpcomingHikeTitle);
    }
    // With the see-all view absent, for example, the message ends in
    // id/textViewSeeAllUpcomingHikes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
