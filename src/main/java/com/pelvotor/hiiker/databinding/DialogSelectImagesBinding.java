/*
 * Binds dialog_select_images, a PullDownLayout root with camera and gallery buttons, either
 * through inflate or directly via bind. bind checks buttonCamera, then buttonGallery, and builds
 * the holder only when both exist. pullLayout and the root are one object, cast from the bound
 * view.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

/**
 * Binds dialog_select_images, which requires buttonCamera and buttonGallery under a
 * PullDownLayout root.
 */
public final class DialogSelectImagesBinding implements ViewBinding {
  @NonNull
  private final PullDownLayout rootView;

  @NonNull
  public final Button buttonCamera;

  @NonNull
  public final Button buttonGallery;

  /**
   * Not a separate child: bind assigns the root itself, so pullLayout is the same object getRoot
   * returns for every instance.
   */
  @NonNull
  public final PullDownLayout pullLayout;

  private DialogSelectImagesBinding(@NonNull PullDownLayout rootView,
      @NonNull Button buttonCamera, @NonNull Button buttonGallery,
      @NonNull PullDownLayout pullLayout) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.pullLayout = pullLayout;
  }

  @Override
  @NonNull
  public PullDownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_images, parent, false);
    // addView on parent requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImagesBinding bind(@NonNull View rootView) {
    int id;
    // With only buttonGallery missing, buttonCamera is found, the second check breaks out, and the
    // message names buttonGallery.
    missingId: {
      id = R.id.buttonCamera;
      Button buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      Button buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a PullDownLayout;
      // this runs only after both buttons were found.
      PullDownLayout pullLayout = (PullDownLayout) rootView;

      return new DialogSelectImagesBinding((PullDownLayout) rootView, buttonCamera, buttonGallery,
          pullLayout);
    }
    // Builds the package:type/entry name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
