/*
 * Wraps the layout_accommodations_expanded layout, which has a Material ChipGroup, a TextView and
 * a plain View inside a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * the three children by id in a fixed order and either builds the holder or throws, naming the
 * first one missing.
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

import com.google.android.material.chip.ChipGroup;
import com.pelvotor.hiiker.R;

public final class LayoutAccommodationsExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ChipGroup, so methods specific to the group need no cast.
   */
  @NonNull
  public final ChipGroup chipsGroupAlt;

  @NonNull
  public final TextView textViewAltRoute;

  @NonNull
  public final View viewAltRoute;

  private LayoutAccommodationsExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipsGroupAlt, @NonNull TextView textViewAltRoute,
      @NonNull View viewAltRoute) {
    this.rootView = rootView;
    this.chipsGroupAlt = chipsGroupAlt;
    this.textViewAltRoute = textViewAltRoute;
    this.viewAltRoute = viewAltRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccommodationsExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccommodationsExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attaching is done by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_accommodations_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccommodationsExpandedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run as chipsGroupAlt, textViewAltRoute, then viewAltRoute. If the first two are both
    // absent, only chipsGroupAlt is reported, because the break fires at the first null.
    missingId: {
      id = R.id.chipsGroupAlt;
      ChipGroup chipsGroupAlt = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroupAlt == null) {
        break missingId;
      }

      id = R.id.textViewAltRoute;
      TextView textViewAltRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewAltRoute == null) {
        break missingId;
      }

      id = R.id.viewAltRoute;
      View viewAltRoute = ViewBindings.findChildViewById(rootView, id);
      if (viewAltRoute == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout.
      return new LayoutAccommodationsExpandedBinding((ConstraintLayout) rootView, chipsGroupAlt,
          textViewAltRoute, viewAltRoute);
    }
    // A missing divider view would be named here as com.pelvotor.hiiker:id/viewAltRoute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
