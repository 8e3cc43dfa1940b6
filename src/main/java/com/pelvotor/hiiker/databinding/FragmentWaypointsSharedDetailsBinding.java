/*
 * Binds the fragment_waypoints_shared_details layout, whose child IDs match the six used for the
 * waypoint details layout: two ImageViews, a RecyclerView, two TextViews and a View under a
 * ConstraintLayout root. Because R.id values are app-wide integers, the same IDs are looked up
 * again here, but in a tree inflated from a different layout file. inflate always finishes in
 * bind. bind checks the children one by one and only then calls the private constructor, so each
 * public field is non-null once an instance exists.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointsSharedDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTopCard;

  @NonNull
  public final ImageView imageViewWaypointMarker;

  @NonNull
  public final RecyclerView recyclerViewDetails;

  @NonNull
  public final TextView textViewCreatedAt;

  @NonNull
  public final TextView textViewWaypointName;

  /**
   * Declared as plain View, so any widget class placed under this ID is accepted.
   */
  @NonNull
  public final View viewTop;

  /**
   * Only bind reaches this constructor, and it does so after every lookup has returned non-null.
   */
  private FragmentWaypointsSharedDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTopCard, @NonNull ImageView imageViewWaypointMarker,
      @NonNull RecyclerView recyclerViewDetails, @NonNull TextView textViewCreatedAt,
      @NonNull TextView textViewWaypointName, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imageViewTopCard = imageViewTopCard;
    this.imageViewWaypointMarker = imageViewWaypointMarker;
    this.recyclerViewDetails = recyclerViewDetails;
    this.textViewCreatedAt = textViewCreatedAt;
    this.textViewWaypointName = textViewWaypointName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointsSharedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that depend on a parent are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointsSharedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the shared-details layout, not the details one; only the layout ID differs from
    // that binding's inflate.
    View root = inflater.inflate(R.layout.fragment_waypoints_shared_details, parent, false);
    if (attachToParent) {
      // Attaching manually after an unattached inflate lets the returned root, not parent, go on
      // to bind; attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointsSharedDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageViewTopCard;
      // The search covers rootView's descendants only, and the first matching view in that search
      // is the one returned.
      ImageView imageViewTopCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopCard == null) {
        break missingId;
      }

      id = R.id.imageViewWaypointMarker;
      ImageView imageViewWaypointMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWaypointMarker == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetails;
      RecyclerView recyclerViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewCreatedAt;
      TextView textViewCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatedAt == null) {
        break missingId;
      }

      id = R.id.textViewWaypointName;
      TextView textViewWaypointName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointName == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root class throws ClassCastException here even
      // though every child was found.
      return new FragmentWaypointsSharedDetailsBinding((ConstraintLayout) rootView,
          imageViewTopCard, imageViewWaypointMarker, recyclerViewDetails, textViewCreatedAt,
          textViewWaypointName, viewTop);
    }
    // Example: if imageViewTopCard is absent, the block exits at the first lookup, so the message
    // names R.id.imageViewTopCard and nothing later is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
