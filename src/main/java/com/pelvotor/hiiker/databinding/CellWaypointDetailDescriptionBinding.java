/*
 * Inflates or wraps the cell_waypoint_detail_description layout and keeps typed references to its
 * ConstraintLayout root and three TextViews found by id: textViewDescription,
 * textViewSeeTranslation and textViewShow. Both inflate overloads hand the inflated root to bind,
 * which looks the children up in that order and either builds the binding or throws, naming the
 * first absent id. Instances come only from bind, since the constructor is private.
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

public final class CellWaypointDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSeeTranslation;

  @NonNull
  public final TextView textViewShow;

  /**
   * Private, so every instance passes through bind and holds only views that were actually found.
   */
  private CellWaypointDetailDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewSeeTranslation,
      @NonNull TextView textViewShow) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
    this.textViewSeeTranslation = textViewSeeTranslation;
    this.textViewShow = textViewShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWaypointDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWaypointDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually gives the same result as letting
    // the inflater attach; a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.cell_waypoint_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWaypointDetailDescriptionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so if textViewDescription and textViewShow are both absent,
      // only textViewDescription is reported.
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewSeeTranslation;
      TextView textViewSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeTranslation == null) {
        break missingId;
      }

      id = R.id.textViewShow;
      TextView textViewShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewShow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CellWaypointDetailDescriptionBinding((ConstraintLayout) rootView,
          textViewDescription, textViewSeeTranslation, textViewShow);
    }
    // getResourceName yields a package:id/textViewShow style name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
