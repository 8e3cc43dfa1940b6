/*
 * Binds the item_crosshair_color layout, a ConstraintLayout root holding two ImageViews,
 * imageViewColor and imageViewSelection. inflate builds the tree and passes its root to bind. bind
 * finds both views in that order and stores them in final fields, or it throws naming the first id
 * not found.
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

public final class ItemCrosshairColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewColor;

  @NonNull
  public final ImageView imageViewSelection;

  private ItemCrosshairColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewColor, @NonNull ImageView imageViewSelection) {
    this.rootView = rootView;
    this.imageViewColor = imageViewColor;
    this.imageViewSelection = imageViewSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrosshairColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrosshairColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout's own root for bind.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_crosshair_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrosshairColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageViewColor;
      ImageView imageViewColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColor == null) {
        break missingId;
      }

      id = R.id.imageViewSelection;
      ImageView imageViewSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelection == null) {
        break missingId;
      }

      // Only the unchecked ConstraintLayout cast can still fail at this point, with
      // ClassCastException.
      return new ItemCrosshairColorBinding((ConstraintLayout) rootView, imageViewColor,
          imageViewSelection);
    }
    // With imageViewColor present and imageViewSelection absent, id is imageViewSelection here,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
