/*
 * Binds the cell_recent_activity layout: a root ConstraintLayout holding a RecyclerView, a
 * third-party ShimmerFrameLayout and two TextViews for a title and a see-all label. inflate builds
 * the view tree unattached, optionally adds it to the parent, and passes the root to bind. bind
 * resolves the four children by id in a fixed order. It throws NullPointerException with the first
 * missing id's resource name, or constructs the binding with all fields non-null.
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

public final class CellRecentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRecentActivity;

  /**
   * Typed as ShimmerFrameLayout, so the layout must use that class or a subclass for this id; like
   * every other field, it is required, and bind fails if it is absent.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutRecentActivity;

  @NonNull
  public final TextView textViewRecentActivityTitle;

  @NonNull
  public final TextView textViewSeeAllRecentActivity;

  /**
   * Private; bind supplies every argument after checking each is present.
   */
  private CellRecentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewRecentActivity,
      @NonNull ShimmerFrameLayout shimmerLayoutRecentActivity,
      @NonNull TextView textViewRecentActivityTitle,
      @NonNull TextView textViewSeeAllRecentActivity) {
    this.rootView = rootView;
    this.recyclerViewRecentActivity = recyclerViewRecentActivity;
    this.shimmerLayoutRecentActivity = shimmerLayoutRecentActivity;
    this.textViewRecentActivityTitle = textViewRecentActivityTitle;
    this.textViewSeeAllRecentActivity = textViewSeeAllRecentActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, which bind casts; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.cell_recent_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRecentActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Assigning id before each lookup lets the code after this block report exactly which view was
    // absent.
    missingId: {
      id = R.id.recyclerViewRecentActivity;
      RecyclerView recyclerViewRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentActivity == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutRecentActivity;
      ShimmerFrameLayout shimmerLayoutRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutRecentActivity == null) {
        break missingId;
      }

      id = R.id.textViewRecentActivityTitle;
      TextView textViewRecentActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecentActivityTitle == null) {
        break missingId;
      }

      // For example, with the first three views present and the see-all TextView missing, control
      // breaks here with id set to textViewSeeAllRecentActivity.
      id = R.id.textViewSeeAllRecentActivity;
      TextView textViewSeeAllRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAllRecentActivity == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CellRecentActivityBinding((ConstraintLayout) rootView,
          recyclerViewRecentActivity, shimmerLayoutRecentActivity, textViewRecentActivityTitle,
          textViewSeeAllRecentActivity);
    }
    // Resolves the id to a name of the form package:id/entry so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
