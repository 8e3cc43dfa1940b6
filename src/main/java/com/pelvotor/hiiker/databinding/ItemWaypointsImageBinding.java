/*
 * Wraps the item_waypoints_image layout in a binding with typed, non-null references to an image
 * view and a text view, plus the root. inflate builds the layout and passes it to bind. bind looks
 * up the image first and the text second, then either constructs the binding or throws naming the
 * first missing id. Unlike the sibling bindings, it has no public field for the root, so the root
 * is reachable only through getRoot.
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

public final class ItemWaypointsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final TextView textViewAddPhotos;

  private ItemWaypointsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewImage, @NonNull TextView textViewAddPhotos) {
    this.rootView = rootView;
    this.imageViewImage = imageViewImage;
    this.textViewAddPhotos = textViewAddPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The only access to the root, since no public field holds it here.
    return rootView;
  }

  @NonNull
  public static ItemWaypointsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this item's root; a true attachToParent adds it afterwards and
    // throws if the parent is null.
    View root = inflater.inflate(R.layout.item_waypoints_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointsImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      id = R.id.textViewAddPhotos;
      TextView textViewAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhotos == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException at this point rather than earlier.
      return new ItemWaypointsImageBinding((ConstraintLayout) rootView, imageViewImage,
          textViewAddPhotos);
    }
    // getResourceName turns the failing id into its full package:id/entry name, for example
    // package:id/textViewAddPhotos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
