/*
 * Gives typed access to the cell_coords_bar_location_icon layout, which holds two recycler views
 * and two title text views. inflate builds the tree, and bind finds each child beneath the root in
 * a fixed order. The first missing child stops bind with a NullPointerException naming its id.
 * When all are found, the private constructor stores them with the root, so any instance holds
 * every view.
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

public final class CellCoordsBarLocationIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLocationIcons;

  @NonNull
  public final TextView textViewSizeTitle;

  @NonNull
  public final TextView textViewTitle;

  private CellCoordsBarLocationIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLocationIcons,
      @NonNull TextView textViewSizeTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewLocationIcons = recyclerViewLocationIcons;
    this.textViewSizeTitle = textViewSizeTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCoordsBarLocationIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the root its layout parameters, but attaching happens here by hand. Passing
   * attachToParent as true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CellCoordsBarLocationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_coords_bar_location_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCoordsBarLocationIconBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set. For example, if recyclerViewLocationIcons
    // is missing, the two title views are never looked up and only that id is reported.
    missingId: {
      id = R.id.recyclerView;
      // The generic lookup means a child with this id but a non-RecyclerView class throws
      // ClassCastException at the assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLocationIcons;
      RecyclerView recyclerViewLocationIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocationIcons == null) {
        break missingId;
      }

      id = R.id.textViewSizeTitle;
      TextView textViewSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSizeTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CellCoordsBarLocationIconBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewLocationIcons, textViewSizeTitle, textViewTitle);
    }
    // Reached only through a break, so id names the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
