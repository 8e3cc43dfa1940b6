/*
 * Binds the item_poi_image layout, whose only required child is imageViewImage. inflate creates
 * the tree and hands its root to bind, which checks for that one view and wraps it together with
 * the root. If the image view is missing, bind throws an exception that names its id.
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

public final class ItemPoiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewImage;

  private ItemPoiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewImage) {
    this.rootView = rootView;
    this.imageViewImage = imageViewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root, which bind casts to
    // ConstraintLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      // The root is cast only after the image view is found, so a wrong root type shows up as
      // ClassCastException, not as the missing-view message.
      return new ItemPoiImageBinding((ConstraintLayout) rootView, imageViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
