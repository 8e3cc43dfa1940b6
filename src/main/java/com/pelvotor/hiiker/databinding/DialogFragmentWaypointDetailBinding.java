/*
 * Binds the waypoint-detail dialog layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up the one FragmentContainerView child
 * and wraps both in an instance. The constructor is private and bind throws when the child is
 * absent, so every returned instance holds a non-null container.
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

public final class DialogFragmentWaypointDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentWaypointDetails;

  private DialogFragmentWaypointDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentWaypointDetails) {
    this.rootView = rootView;
    this.navHostFragmentWaypointDetails = navHostFragmentWaypointDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWaypointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWaypointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root instead of parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_waypoint_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWaypointDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.navHostFragmentWaypointDetails;
      FragmentContainerView navHostFragmentWaypointDetails = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentWaypointDetails == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogFragmentWaypointDetailBinding((ConstraintLayout) rootView,
          navHostFragmentWaypointDetails);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
