/*
 * Binds the item_pricing_features layout, a row with a feature text and two images. inflate builds
 * the tree and calls bind. bind finds three children by id, reuses the root as mainLayout, and
 * passes them to the private constructor. mainLayout and getRoot return the same object.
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

public final class ItemPricingFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFree;

  @NonNull
  public final ImageView imageViewProPlus;

  /**
   * Same object as rootView; it has no id lookup of its own.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewFeature;

  private ItemPricingFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFree, @NonNull ImageView imageViewProPlus,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewFeature) {
    this.rootView = rootView;
    this.imageViewFree = imageViewFree;
    this.imageViewProPlus = imageViewProPlus;
    this.mainLayout = mainLayout;
    this.textViewFeature = textViewFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPricingFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPricingFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root is returned; when attachToParent is true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_pricing_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPricingFeaturesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.imageViewFree;
      ImageView imageViewFree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFree == null) {
        break missingId;
      }

      id = R.id.imageViewProPlus;
      ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlus == null) {
        break missingId;
      }

      // The root is cast before textViewFeature is looked up, so a root of another type throws
      // ClassCastException before that lookup runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewFeature;
      TextView textViewFeature = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeature == null) {
        break missingId;
      }

      return new ItemPricingFeaturesBinding((ConstraintLayout) rootView, imageViewFree,
          imageViewProPlus, mainLayout, textViewFeature);
    }
    // For example, a layout without the feature text yields a message ending in
    // <package>:id/textViewFeature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
