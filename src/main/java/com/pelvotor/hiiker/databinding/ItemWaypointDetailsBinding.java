/*
 * Wraps the item_waypoint_details layout in a binding with typed references to its root and two
 * text views. inflate builds the layout and passes the root to bind, which casts the root and then
 * looks up textViewName and textViewValue in that order. bind throws naming the first of those it
 * cannot find, so a built binding always has both fields set. mainLayout and getRoot return the
 * same ConstraintLayout.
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

public final class ItemWaypointDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewValue;

  private ItemWaypointDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root even when attaching, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_waypoint_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any id is set but cannot break out of the block, so id is always
      // assigned before the message code reads it; a non-ConstraintLayout root throws
      // ClassCastException here instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      // If textViewName was found but this lookup fails, id holds R.id.textViewValue, and that
      // name is the one reported.
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      return new ItemWaypointDetailsBinding((ConstraintLayout) rootView, mainLayout, textViewName,
          textViewValue);
    }
    // getResourceName gives the full package:id/entry form of the failing id, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
