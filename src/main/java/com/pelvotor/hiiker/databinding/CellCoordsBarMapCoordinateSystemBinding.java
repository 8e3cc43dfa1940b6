/*
 * Gives typed access to the cell_coords_bar_map_coordinate_system layout: a text view for the
 * coordinate system value, a title and a divider. bind finds each one beneath the root in a fixed
 * order and throws a NullPointerException naming the first missing id. Otherwise it builds an
 * instance holding all three views with the root.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellCoordsBarMapCoordinateSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind accepts a TextView or any subclass for this id.
   */
  @NonNull
  public final TextView editTextMapCoordinateSystem;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so a child of any class with this id matches.
   */
  @NonNull
  public final View viewDivider2;

  private CellCoordsBarMapCoordinateSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editTextMapCoordinateSystem, @NonNull TextView textViewTitle,
      @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.editTextMapCoordinateSystem = editTextMapCoordinateSystem;
    this.textViewTitle = textViewTitle;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCoordsBarMapCoordinateSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching; attaching afterwards by hand requires a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static CellCoordsBarMapCoordinateSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_coords_bar_map_coordinate_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCoordsBarMapCoordinateSystemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id on the failed lookup; if the first view is missing, textViewTitle and
    // viewDivider2 are never searched.
    missingId: {
      id = R.id.editTextMapCoordinateSystem;
      TextView editTextMapCoordinateSystem = ViewBindings.findChildViewById(rootView, id);
      if (editTextMapCoordinateSystem == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CellCoordsBarMapCoordinateSystemBinding((ConstraintLayout) rootView,
          editTextMapCoordinateSystem, textViewTitle, viewDivider2);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
