/*
 * Gives typed access to the cell_coords_bar_map_projection layout, which has two text views. bind
 * finds both beneath the root in order and throws a NullPointerException naming the first missing
 * id; otherwise it stores both with the root.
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

public final class CellCoordsBarMapProjectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind accepts a TextView or any subclass for this id.
   */
  @NonNull
  public final TextView editTextMapProjection;

  @NonNull
  public final TextView textViewTitle;

  private CellCoordsBarMapProjectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editTextMapProjection, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextMapProjection = editTextMapProjection;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCoordsBarMapProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static CellCoordsBarMapProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_coords_bar_map_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCoordsBarMapProjectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // If editTextMapProjection is missing, the break comes before textViewTitle is looked up, and
    // only the first id is reported.
    missingId: {
      id = R.id.editTextMapProjection;
      TextView editTextMapProjection = ViewBindings.findChildViewById(rootView, id);
      if (editTextMapProjection == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CellCoordsBarMapProjectionBinding((ConstraintLayout) rootView,
          editTextMapProjection, textViewTitle);
    }
    // id still holds the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
