/*
 * Inflates or wraps the fragment_waypoint_details_groups layout and keeps typed references to its
 * root ConstraintLayout and seven required child views, each looked up once by id. Both inflate
 * overloads funnel into bind, which resolves every child before the private constructor runs, so a
 * returned instance never holds a null field. A layout lacking any of the ids makes bind throw
 * instead of returning a partial object.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointDetailsGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextGroupName;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ConstraintLayout newGroupLayout;

  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument.
   */
  private FragmentWaypointDetailsGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextGroupName, @NonNull ImageView imageViewAdd,
      @NonNull ConstraintLayout newGroupLayout, @NonNull RecyclerView recyclerViewGroups,
      @NonNull TextView textViewBack, @NonNull TextView textViewTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.editTextGroupName = editTextGroupName;
    this.imageViewAdd = imageViewAdd;
    this.newGroupLayout = newGroupLayout;
    this.recyclerViewGroups = recyclerViewGroups;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointDetailsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointDetailsGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false even when the caller asks to attach, so parent only supplies
    // LayoutParams here; the explicit addView below does the attaching, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_waypoint_details_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id still throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointDetailsGroupsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every break leaves this block with id holding the id whose lookup returned null, skipping
    // the return and falling through to the throw.
    missingId: {
      id = R.id.editTextGroupName;
      EditText editTextGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editTextGroupName == null) {
        break missingId;
      }

      id = R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.newGroupLayout;
      ConstraintLayout newGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (newGroupLayout == null) {
        break missingId;
      }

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

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a ConstraintLayout throws
      // ClassCastException here after all lookups succeeded.
      return new FragmentWaypointDetailsGroupsBinding((ConstraintLayout) rootView, editTextGroupName,
          imageViewAdd, newGroupLayout, recyclerViewGroups, textViewBack, textViewTitle, viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view, e.g. one ending in id/viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
