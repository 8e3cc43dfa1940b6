/*
 * Wraps the fragment_waypoints_details layout in a holder that exposes two ImageViews, a
 * RecyclerView, two TextViews and a plain View, together with the ConstraintLayout root. Callers
 * either inflate, which creates the tree and then calls bind, or call bind on a tree they already
 * have. bind resolves the six children in a fixed order and builds the holder only when all of
 * them are found. All fields are final and set once in the constructor, so a holder keeps pointing
 * at the tree it was bound to.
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

public final class FragmentWaypointsDetailsBinding implements ViewBinding {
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
   * Typed only as View, so a view of any class that carries this ID passes the lookup.
   */
  @NonNull
  public final View viewTop;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private FragmentWaypointsDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWaypointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Whether the root joins parent is decided only by
    // attachToParent just below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waypoints_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageViewTopCard;
      // findChildViewById searches the children of rootView and their descendants, so an ID set on
      // rootView itself would not match.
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
      // The result is assigned to a View, so no narrower type check applies, unlike the ImageView
      // and TextView lookups above.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new FragmentWaypointsDetailsBinding((ConstraintLayout) rootView, imageViewTopCard,
          imageViewWaypointMarker, recyclerViewDetails, textViewCreatedAt, textViewWaypointName,
          viewTop);
    }
    // Example: if only viewTop is missing, the first five lookups pass, id ends as R.id.viewTop,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
