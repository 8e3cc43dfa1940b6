/*
 * Gives typed access to the fragment_waypoints_list layout: a RecyclerView, a ProgressBar and a
 * TextView under a ConstraintLayout root. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind looks up the three children in order and either returns a
 * holder with all of them or throws, naming the first ID it could not find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewWaypoints;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final TextView textViewBack;

  /**
   * Private, so every instance comes from bind with all three views already resolved.
   */
  private FragmentWaypointsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewWaypoints, @NonNull ProgressBar scrollProgress,
      @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.recyclerViewWaypoints = recyclerViewWaypoints;
    this.scrollProgress = scrollProgress;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_waypoints_list, parent, false);
    if (attachToParent) {
      // Happens before bind, so a tree that is missing views has already been added to parent when
      // bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerViewWaypoints;
      RecyclerView recyclerViewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWaypoints == null) {
        break missingId;
      }

      id = R.id.scrollProgress;
      // Like the other lookups, the result is cast to the declared type; a view with this ID that
      // is not a ProgressBar fails with ClassCastException rather than a null.
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgress == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a ConstraintLayout.
      return new FragmentWaypointsListBinding((ConstraintLayout) rootView, recyclerViewWaypoints,
          scrollProgress, textViewBack);
    }
    // For example, if scrollProgress is absent, recyclerViewWaypoints has already been found, id
    // is R.id.scrollProgress, and its resource name completes the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
