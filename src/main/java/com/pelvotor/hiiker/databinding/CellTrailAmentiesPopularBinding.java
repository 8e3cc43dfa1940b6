/*
 * Gives typed access to the RecyclerView and title TextView of the cell_trail_amenties_popular
 * layout. It uses the same child ids as the amenities binding but inflates a different layout
 * resource, so the two bindings are not interchangeable. inflate passes the root to bind, which
 * checks both views and throws naming the first one absent.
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

public final class CellTrailAmentiesPopularBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; any other top element fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAmenities;

  @NonNull
  public final TextView textViewTitle;

  private CellTrailAmentiesPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAmenities, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewAmenities = recyclerViewAmenities;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailAmentiesPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailAmentiesPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout's own root; attaching, when
    // requested, is done with addView afterwards.
    View root = inflater.inflate(R.layout.cell_trail_amenties_popular, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailAmentiesPopularBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the lookup that failed. Example: if recyclerViewAmenities is
    // absent, the title is never looked up, and the message names recyclerViewAmenities.
    missingId: {
      id = R.id.recyclerViewAmenities;
      RecyclerView recyclerViewAmenities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAmenities == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Built only after both required children were found.
      return new CellTrailAmentiesPopularBinding((ConstraintLayout) rootView, recyclerViewAmenities,
          textViewTitle);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
