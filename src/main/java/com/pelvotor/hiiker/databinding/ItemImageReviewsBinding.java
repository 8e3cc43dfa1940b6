/*
 * Binds the item_image_reviews layout: an image, a map image and a map label under a
 * ConstraintLayout root. inflate feeds the inflated root to bind. bind resolves the three children
 * by id in order and builds the binding only when all are present. Otherwise it throws with the
 * first missing id's name.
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

public final class ItemImageReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by R.id.imageView, not the root.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final TextView textViewMap;

  private ItemImageReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewMap,
      @NonNull TextView textViewMap) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewMap = imageViewMap;
    this.textViewMap = textViewMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned for bind to search; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_image_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from here goes to the throw, carrying the id of the lookup that came back null.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.textViewMap;
      TextView textViewMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewMap == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout.
      return new ItemImageReviewsBinding((ConstraintLayout) rootView, imageView, imageViewMap,
          textViewMap);
    }
    // For example, a missing map label leaves id as R.id.textViewMap, and its name is shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
