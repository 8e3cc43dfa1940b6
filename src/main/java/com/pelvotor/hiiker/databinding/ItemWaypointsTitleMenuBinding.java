/*
 * Wraps the item_waypoints_title_menu layout in a binding with typed, non-null references to a
 * menu image, a title text view and the root. inflate builds the layout and passes it to bind.
 * bind looks up imageViewMenu and then textViewTitle, and either builds the binding or throws
 * naming the first missing id. No public field holds the root, so it is reachable only through
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemWaypointsTitleMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final TextView textViewTitle;

  private ItemWaypointsTitleMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMenu, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewMenu = imageViewMenu;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the item's top view; it is the only route to the root, since no public field holds it.
    return rootView;
  }

  @NonNull
  public static ItemWaypointsTitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointsTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root even when attaching, which happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waypoints_title_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointsTitleMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and this throws ClassCastException if it
      // is not a ConstraintLayout.
      return new ItemWaypointsTitleMenuBinding((ConstraintLayout) rootView, imageViewMenu,
          textViewTitle);
    }
    // If only textViewTitle is missing, id still holds R.id.textViewTitle, which resolves to
    // package:id/textViewTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
