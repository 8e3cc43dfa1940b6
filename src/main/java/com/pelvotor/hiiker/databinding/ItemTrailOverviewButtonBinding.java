/*
 * Binds the item_trail_overview_button layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout, two images and a label text. inflate turns the layout resource into views and
 * passes the root to bind. bind resolves the four children by id in turn and builds the holder
 * only after all are found; otherwise it throws with the name of the missing id. The resulting
 * object keeps direct references to these views for the caller.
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

public final class ItemTrailOverviewButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardViewButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewProPlus;

  @NonNull
  public final TextView textViewButtonName;

  private ItemTrailOverviewButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardViewButton, @NonNull ImageView imageView,
      @NonNull ImageView imageViewProPlus, @NonNull TextView textViewButtonName) {
    this.rootView = rootView;
    this.cardViewButton = cardViewButton;
    this.imageView = imageView;
    this.imageViewProPlus = imageViewProPlus;
    this.textViewButtonName = textViewButtonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailOverviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailOverviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; attaching
    // to parent is done by hand just after.
    View root = inflater.inflate(R.layout.item_trail_overview_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailOverviewButtonBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This nested ConstraintLayout is a separate descendant of the root, so cardViewButton and
      // getRoot return different views.
      id = R.id.cardViewButton;
      ConstraintLayout cardViewButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewProPlus;
      ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlus == null) {
        break missingId;
      }

      id = R.id.textViewButtonName;
      TextView textViewButtonName = ViewBindings.findChildViewById(rootView, id);
      if (textViewButtonName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout and throws
      // ClassCastException for any other type.
      return new ItemTrailOverviewButtonBinding((ConstraintLayout) rootView, cardViewButton,
          imageView, imageViewProPlus, textViewButtonName);
    }
    // If imageViewProPlus were the only absent child, the cardViewButton and imageView lookups
    // would succeed, id would be R.id.imageViewProPlus at the break, and the message would name
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
