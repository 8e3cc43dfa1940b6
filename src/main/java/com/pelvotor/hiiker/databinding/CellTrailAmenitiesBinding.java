/*
 * Gives typed access to the two children of the cell_trail_amenities layout, a RecyclerView and a
 * title TextView. inflate builds the view tree and hands its root to bind. bind finds both
 * children by id, throws naming the first one that is absent, and otherwise returns a binding
 * whose fields never change.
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

public final class CellTrailAmenitiesBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAmenities;

  @NonNull
  public final TextView textViewTitle;

  private CellTrailAmenitiesBinding(@NonNull ConstraintLayout rootView,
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
  public static CellTrailAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.cell_trail_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailAmenitiesBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // Lookups run in order; a null result jumps past the return with id set to the failed lookup.
    // If only textViewTitle is absent, the message names textViewTitle.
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

      // Only reached when both lookups succeeded.
      return new CellTrailAmenitiesBinding((ConstraintLayout) rootView, recyclerViewAmenities,
          textViewTitle);
    }
    // id is always the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
