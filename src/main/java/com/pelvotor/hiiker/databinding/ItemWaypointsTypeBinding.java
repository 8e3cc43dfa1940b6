/*
 * Wraps the item_waypoints_type layout so callers reach its card, marker image, name text and
 * divider through typed fields instead of repeated lookups. Both inflate overloads lead to bind,
 * which finds each child by id and either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemWaypointsTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewMarker;

  @NonNull
  public final ImageView imageViewMarker;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewDivider;

  private ItemWaypointsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewMarker, @NonNull ImageView imageViewMarker,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardViewMarker = cardViewMarker;
    this.imageViewMarker = imageViewMarker;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater give the root the parent's layout
    // params. Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waypoints_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointsTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its search, so after a break id still names the view that was
    // missing. The order of the steps decides which id is reported when several are absent.
    missingId: {
      id = R.id.cardViewMarker;
      CardView cardViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMarker == null) {
        break missingId;
      }

      id = R.id.imageViewMarker;
      ImageView imageViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarker == null) {
        break missingId;
      }

      // The root is cast without any search, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemWaypointsTypeBinding((ConstraintLayout) rootView, cardViewMarker,
          imageViewMarker, mainLayout, textViewName, viewDivider);
    }
    // getResourceName returns the package:type/entry form, so a missing divider is reported as
    // com.pelvotor.hiiker:id/viewDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
