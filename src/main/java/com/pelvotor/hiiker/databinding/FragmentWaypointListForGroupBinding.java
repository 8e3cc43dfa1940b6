/*
 * Binds fragment_waypoint_list_for_group to a root ConstraintLayout and four required children,
 * resolved once by id. inflate creates the view tree and hands it to bind, which checks the
 * children in declaration order and builds the instance only when all four exist, otherwise
 * throwing with the first missing id's name.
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

public final class FragmentWaypointListForGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View imageViewMenu;

  @NonNull
  public final RecyclerView recyclerViewWaypoints;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentWaypointListForGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageViewMenu, @NonNull RecyclerView recyclerViewWaypoints,
      @NonNull TextView textViewBack, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewMenu = imageViewMenu;
    this.recyclerViewWaypoints = recyclerViewWaypoints;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointListForGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointListForGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root just as attaching
    // during inflation would; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_waypoint_list_for_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointListForGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each break jumps to just after this block, where id still holds the id that was not found.
    missingId: {
      id = R.id.imageViewMenu;
      View imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.recyclerViewWaypoints;
      RecyclerView recyclerViewWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWaypoints == null) {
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

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentWaypointListForGroupBinding((ConstraintLayout) rootView, imageViewMenu,
          recyclerViewWaypoints, textViewBack, textViewTitle);
    }
    // For example, if recyclerViewWaypoints were absent, id is R.id.recyclerViewWaypoints here and
    // the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
