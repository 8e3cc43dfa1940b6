/*
 * Binds the fragment_waypoints_delete_group layout to typed fields: inflate builds the view tree
 * and then hands it to bind, and bind finds a RecyclerView and two TextViews below the root and
 * wraps them with the root in an immutable holder. Both inflate overloads end in bind, so every
 * instance holds all three views. If any one is missing, an exception is thrown and no instance is
 * created.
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

public final class FragmentWaypointsDeleteGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only references it has
   * already checked for null.
   */
  private FragmentWaypointsDeleteGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewGroups, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewGroups = recyclerViewGroups;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointsDeleteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the inflater has no parent from which to
    // create the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointsDeleteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. The parent is still passed so the root gets layout
    // params suited to it, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_waypoints_delete_group, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointsDeleteGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerViewGroups;
      RecyclerView recyclerViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroups == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentWaypointsDeleteGroupBinding((ConstraintLayout) rootView,
          recyclerViewGroups, textViewBack, textViewTitle);
    }
    // At this point id holds the lookup that failed. For example, if textViewBack is absent,
    // recyclerViewGroups has already been found and the message ends with the full resource name
    // of R.id.textViewBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
