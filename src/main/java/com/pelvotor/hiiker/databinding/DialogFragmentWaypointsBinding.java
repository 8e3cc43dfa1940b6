/*
 * Binds the waypoints dialog layout to typed fields for an info view, a FragmentContainerView and
 * a top view. inflate creates the tree from the layout resource and always ends in bind. bind
 * looks up the three children and builds the instance only if all are found, and the private
 * constructor keeps bind the only route to an instance.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogFragmentWaypointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageViewInfo;

  @NonNull
  public final FragmentContainerView navHostFragmentWaypoints;

  @NonNull
  public final View viewTop;

  private DialogFragmentWaypointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageViewInfo, @NonNull FragmentContainerView navHostFragmentWaypoints,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.imageViewInfo = imageViewInfo;
    this.navHostFragmentWaypoints = navHostFragmentWaypoints;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWaypointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWaypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned root the inflated layout,
    // not parent.
    View root = inflater.inflate(R.layout.dialog_fragment_waypoints, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWaypointsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both imageViewInfo and
      // viewTop are absent the exception names imageViewInfo.
      id = R.id.imageViewInfo;
      View imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.navHostFragmentWaypoints;
      FragmentContainerView navHostFragmentWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentWaypoints == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogFragmentWaypointsBinding((ConstraintLayout) rootView, imageViewInfo,
          navHostFragmentWaypoints, viewTop);
    }
    // id still holds the lookup that failed, and getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
