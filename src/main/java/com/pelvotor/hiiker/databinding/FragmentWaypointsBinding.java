/*
 * Binds fragment_waypoints to its root ConstraintLayout and eighteen children: six ImageViews, six
 * TextViews, one SwitchCompat and five plain Views. Seventeen are required, and bind throws naming
 * the first one missing, while textViewShowWaypoints may be null. Both inflate overloads delegate
 * to bind and the constructor is private, so every instance comes from one bind call and its final
 * fields never change after it.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAddWaypoint;

  @NonNull
  public final ImageView imageViewForceSync;

  @NonNull
  public final ImageView imageViewImportWaypoints;

  @NonNull
  public final ImageView imageViewViewGroups;

  @NonNull
  public final ImageView imageViewViewWaypoints;

  @NonNull
  public final ImageView imageViewWaypointsIcon;

  @NonNull
  public final TextView textViewAddNewWaypoints;

  @NonNull
  public final TextView textViewForceSync;

  @NonNull
  public final TextView textViewImportWaypoint;

  /**
   * The only nullable field: bind stores whatever its lookup returns without a check, so callers
   * must test it for null before use.
   */
  @Nullable
  public final TextView textViewShowWaypoints;

  @NonNull
  public final TextView textViewViewGroups;

  @NonNull
  public final TextView textViewViewWaypoints;

  /**
   * Typed SwitchCompat, unlike the plain View fields, so the view under this id must be a
   * SwitchCompat or a subclass of it.
   */
  @NonNull
  public final SwitchCompat toggleShowWaypoints;

  @NonNull
  public final View viewAddWaypoints;

  @NonNull
  public final View viewImportWaypoints;

  @NonNull
  public final View viewShowWaypoints;

  @NonNull
  public final View viewViewGroups;

  @NonNull
  public final View viewViewWaypoints;

  /**
   * Private; takes textViewShowWaypoints as-is, possibly null, and every other reference already
   * null-checked by bind.
   */
  private FragmentWaypointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAddWaypoint, @NonNull ImageView imageViewForceSync,
      @NonNull ImageView imageViewImportWaypoints, @NonNull ImageView imageViewViewGroups,
      @NonNull ImageView imageViewViewWaypoints, @NonNull ImageView imageViewWaypointsIcon,
      @NonNull TextView textViewAddNewWaypoints, @NonNull TextView textViewForceSync,
      @NonNull TextView textViewImportWaypoint, @Nullable TextView textViewShowWaypoints,
      @NonNull TextView textViewViewGroups, @NonNull TextView textViewViewWaypoints,
      @NonNull SwitchCompat toggleShowWaypoints, @NonNull View viewAddWaypoints,
      @NonNull View viewImportWaypoints, @NonNull View viewShowWaypoints,
      @NonNull View viewViewGroups, @NonNull View viewViewWaypoints) {
    this.rootView = rootView;
    this.imageViewAddWaypoint = imageViewAddWaypoint;
    this.imageViewForceSync = imageViewForceSync;
    this.imageViewImportWaypoints = imageViewImportWaypoints;
    this.imageViewViewGroups = imageViewViewGroups;
    this.imageViewViewWaypoints = imageViewViewWaypoints;
    this.imageViewWaypointsIcon = imageViewWaypointsIcon;
    this.textViewAddNewWaypoints = textViewAddNewWaypoints;
    this.textViewForceSync = textViewForceSync;
    this.textViewImportWaypoint = textViewImportWaypoint;
    // May store null, unlike every other field here.
    this.textViewShowWaypoints = textViewShowWaypoints;
    this.textViewViewGroups = textViewViewGroups;
    this.textViewViewWaypoints = textViewViewWaypoints;
    this.toggleShowWaypoints = toggleShowWaypoints;
    this.viewAddWaypoints = viewAddWaypoints;
    this.viewImportWaypoints = viewImportWaypoints;
    this.viewShowWaypoints = viewShowWaypoints;
    this.viewViewGroups = viewViewGroups;
    this.viewViewWaypoints = viewViewWaypoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so parent only lends LayoutParams during inflation;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waypoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still runs after addView, so a missing required id throws with the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every break exits to the throw below with id set to the required id whose lookup returned
    // null.
    missingId: {
      id = R.id.imageViewAddWaypoint;
      ImageView imageViewAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddWaypoint == null) {
        break missingId;
      }

      id = R.id.imageViewForceSync;
      ImageView imageViewForceSync = ViewBindings.findChildViewById(rootView, id);
      if (imageViewForceSync == null) {
        break missingId;
      }

      id = R.id.imageViewImportWaypoints;
      ImageView imageViewImportWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImportWaypoints == null) {
        break missingId;
      }

      id = R.id.imageViewViewGroups;
      ImageView imageViewViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewGroups == null) {
        break missingId;
      }

      id = R.id.imageViewViewWaypoints;
      ImageView imageViewViewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewWaypoints == null) {
        break missingId;
      }

      id = R.id.imageViewWaypointsIcon;
      ImageView imageViewWaypointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWaypointsIcon == null) {
        break missingId;
      }

      id = R.id.textViewAddNewWaypoints;
      TextView textViewAddNewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddNewWaypoints == null) {
        break missingId;
      }

      id = R.id.textViewForceSync;
      TextView textViewForceSync = ViewBindings.findChildViewById(rootView, id);
      if (textViewForceSync == null) {
        break missingId;
      }

      id = R.id.textViewImportWaypoint;
      TextView textViewImportWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewImportWaypoint == null) {
        break missingId;
      }

      // Optional: absent in some layout variants.
      TextView textViewShowWaypoints = ViewBindings.findChildViewById(rootView, R.id.textViewShowWaypoints);

      // The optional lookup above passes its id directly and leaves id unchanged, so it can never
      // cause a break; id is reassigned here before the next required check.
      id = R.id.textViewViewGroups;
      TextView textViewViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewGroups == null) {
        break missingId;
      }

      id = R.id.textViewViewWaypoints;
      TextView textViewViewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewWaypoints == null) {
        break missingId;
      }

      id = R.id.toggleShowWaypoints;
      // A view found under this id that is not a SwitchCompat fails on this assignment with
      // ClassCastException rather than with the missing-view message.
      SwitchCompat toggleShowWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowWaypoints == null) {
        break missingId;
      }

      id = R.id.viewAddWaypoints;
      View viewAddWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (viewAddWaypoints == null) {
        break missingId;
      }

      id = R.id.viewImportWaypoints;
      View viewImportWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (viewImportWaypoints == null) {
        break missingId;
      }

      id = R.id.viewShowWaypoints;
      View viewShowWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (viewShowWaypoints == null) {
        break missingId;
      }

      id = R.id.viewViewGroups;
      View viewViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (viewViewGroups == null) {
        break missingId;
      }

      id = R.id.viewViewWaypoints;
      View viewViewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (viewViewWaypoints == null) {
        break missingId;
      }

      // Passes textViewShowWaypoints even when null; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentWaypointsBinding((ConstraintLayout) rootView, imageViewAddWaypoint,
          imageViewForceSync, imageViewImportWaypoints, imageViewViewGroups, imageViewViewWaypoints,
          imageViewWaypointsIcon, textViewAddNewWaypoints, textViewForceSync, textViewImportWaypoint,
          textViewShowWaypoints, textViewViewGroups, textViewViewWaypoints, toggleShowWaypoints,
          viewAddWaypoints, viewImportWaypoints, viewShowWaypoints, viewViewGroups,
          viewViewWaypoints);
    }
    // Reached only on a required miss, never for the optional view; e.g. an absent
    // toggleShowWaypoints gives a message ending in id/toggleShowWaypoints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
