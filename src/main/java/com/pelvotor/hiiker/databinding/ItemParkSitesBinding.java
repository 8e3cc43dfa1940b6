/*
 * Holds typed references to the views of the item_park_sites layout: two guidelines, four image
 * views and four text views, with the ConstraintLayout root doubling as mainLayout. The inflate
 * overloads create the view tree and pass it to bind. bind fetches the ten children by id in a
 * fixed order and either builds the holder or throws with the name of the first id it did not
 * find. Fields are final, so a holder never changes which views it refers to.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemParkSitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views with ids, so they are looked up and checked like any other child.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final ImageView imageViewMapBackground;

  @NonNull
  public final ImageView imageViewTrailImage;

  /**
   * Same object as rootView; bind sets it by casting the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTrailsNumber;

  @NonNull
  public final TextView textViewType;

  /**
   * Only bind calls this, after all ten child lookups returned non-null.
   */
  private ItemParkSitesBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewGradient,
      @NonNull ImageView imageViewMap, @NonNull ImageView imageViewMapBackground,
      @NonNull ImageView imageViewTrailImage, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewAddress, @NonNull TextView textViewName,
      @NonNull TextView textViewTrailsNumber, @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewGradient = imageViewGradient;
    this.imageViewMap = imageViewMap;
    this.imageViewMapBackground = imageViewMapBackground;
    this.imageViewTrailImage = imageViewTrailImage;
    this.mainLayout = mainLayout;
    this.textViewAddress = textViewAddress;
    this.textViewName = textViewName;
    this.textViewTrailsNumber = textViewTrailsNumber;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkSitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root while attachToRoot stays false, so
    // the returned view is the root itself and attachment is decided below.
    View root = inflater.inflate(R.layout.item_park_sites, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkSitesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guidelineEnd;
      // Lookup order is guidelineEnd, guidelineStart, the four images, then the four texts; that
      // order decides which id the exception names when several are absent.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.imageViewMapBackground;
      ImageView imageViewMapBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapBackground == null) {
        break missingId;
      }

      id = R.id.imageViewTrailImage;
      ImageView imageViewTrailImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrailImage == null) {
        break missingId;
      }

      // The root becomes mainLayout by cast; a root of another type throws ClassCastException
      // here, after the six earlier lookups but before any text view is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTrailsNumber;
      TextView textViewTrailsNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailsNumber == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and mainLayout end up as the same
      // instance.
      return new ItemParkSitesBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imageViewGradient, imageViewMap, imageViewMapBackground, imageViewTrailImage, mainLayout,
          textViewAddress, textViewName, textViewTrailsNumber, textViewType);
    }
    // Example: if imageViewMap and textViewType are both absent, id holds R.id.imageViewMap when
    // the break happens, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
