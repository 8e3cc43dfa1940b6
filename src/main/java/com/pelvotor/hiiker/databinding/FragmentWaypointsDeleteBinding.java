/*
 * Binds fragment_waypoints_delete to its root ConstraintLayout and six required children: a
 * Button, a RecyclerView, three TextViews and one View. Both inflate overloads end in bind, which
 * checks each id in the order the fields are declared and builds the instance only when all
 * resolve, otherwise throwing with the first missing id's name.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointsDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to a Button variable, so a different view class under this id
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final RecyclerView recyclerViewWaypoints;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewSelectAll;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  /**
   * Private; every argument has passed bind's null check.
   */
  private FragmentWaypointsDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDelete, @NonNull RecyclerView recyclerViewWaypoints,
      @NonNull TextView textViewCancel, @NonNull TextView textViewSelectAll,
      @NonNull TextView textViewTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.recyclerViewWaypoints = recyclerViewWaypoints;
    this.textViewCancel = textViewCancel;
    this.textViewSelectAll = textViewSelectAll;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false; parent, if any, supplies LayoutParams and the addView below
    // attaches, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_waypoints_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointsDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break here skips the constructor call and lands on the throw with id holding the failing
    // id; e.g. a missing textViewCancel stops lookups before textViewSelectAll.
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.recyclerViewWaypoints;
      RecyclerView recyclerViewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWaypoints == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewSelectAll;
      TextView textViewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentWaypointsDeleteBinding((ConstraintLayout) rootView, buttonDelete,
          recyclerViewWaypoints, textViewCancel, textViewSelectAll, textViewTitle, viewTop);
    }
    // Maps the int id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
