/*
 * Wraps the item_waypoints_type_title layout, which has a title TextView and a RecyclerView under
 * a ConstraintLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * finds both children by id and fails at once, naming the first absent id, if either is not found.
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

public final class ItemWaypointsTypeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTypes;

  @NonNull
  public final TextView textViewTitle;

  private ItemWaypointsTypeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTypes, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewTypes = recyclerViewTypes;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointsTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointsTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the new root its layout params without attaching it. Attaching is left to
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_waypoints_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointsTypeTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so when a lookup returns null and control leaves the
    // block, id still names the missing view. recyclerViewTypes is checked before textViewTitle,
    // so if both are absent only recyclerViewTypes is reported.
    missingId: {
      id = R.id.recyclerViewTypes;
      RecyclerView recyclerViewTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTypes == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ItemWaypointsTypeTitleBinding((ConstraintLayout) rootView, recyclerViewTypes,
          textViewTitle);
    }
    // Turns the numeric id into its package:type/entry name, such as
    // com.pelvotor.hiiker:id/textViewTitle, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
