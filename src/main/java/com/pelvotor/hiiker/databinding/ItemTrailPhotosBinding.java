/*
 * Binds the item_trail_photos layout: inflate creates the view tree, and bind looks up the camera
 * and photo image views by id under the ConstraintLayout root, returning a holder with both or
 * throwing with the resource name of the first view not found.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemTrailPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewPhoto;

  private ItemTrailPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCamera, @NonNull ImageView imageViewPhoto) {
    this.rootView = rootView;
    this.imageViewCamera = imageViewCamera;
    this.imageViewPhoto = imageViewPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, not the parent, and that root is
    // what bind expects.
    View root = inflater.inflate(R.layout.item_trail_photos, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailPhotosBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The camera image is checked first, so if both views are absent, the message names
      // imageViewCamera.
      id = R.id.imageViewCamera;
      ImageView imageViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top and throws ClassCastException
      // otherwise.
      return new ItemTrailPhotosBinding((ConstraintLayout) rootView, imageViewCamera,
          imageViewPhoto);
    }
    // id still holds the id of the lookup that broke out, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
