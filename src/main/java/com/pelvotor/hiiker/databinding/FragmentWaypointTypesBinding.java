/*
 * Binds fragment_waypoint_types to a root ConstraintLayout and three required children looked up
 * by id. inflate builds the tree and passes it to bind, which returns a fully populated instance
 * or throws naming the first missing id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTypesWithTitle;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this, with every child already checked against null.
   */
  private FragmentWaypointTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTypesWithTitle, @NonNull TextView textViewBack,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.recyclerViewTypesWithTitle = recyclerViewTypesWithTitle;
    this.textViewBack = textViewBack;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; attaching, when requested, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_waypoint_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointTypesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is updated before each lookup so that, after a break, it names the missing view; e.g. if
    // textViewBack is absent, the lookup of viewTop is never tried.
    missingId: {
      id = R.id.recyclerViewTypesWithTitle;
      RecyclerView recyclerViewTypesWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTypesWithTitle == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentWaypointTypesBinding((ConstraintLayout) rootView,
          recyclerViewTypesWithTitle, textViewBack, viewTop);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
