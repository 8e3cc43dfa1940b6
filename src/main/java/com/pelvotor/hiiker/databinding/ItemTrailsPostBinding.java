/*
 * Wraps the item_trails_post layout in a binding that holds typed, non-null references to its
 * named views, so callers never look views up by id themselves. There are two ways in: inflate
 * builds the layout and hands the new root to bind, or bind is called alone on a view that already
 * exists. bind looks up each child id in a fixed order, then either builds the binding or throws
 * on the first view it cannot find. Because of that, every public field is set once at
 * construction and is never null afterwards. The root ConstraintLayout is exposed both through
 * getRoot and as mainLayout, so the two refer to one view.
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

/**
 * Holds only final references fixed at construction, and the private constructor leaves bind as
 * the only way to create an instance.
 */
public final class ItemTrailsPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewLiked;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final ImageView imageViewMapBackground;

  @NonNull
  public final ImageView imageViewTrailImage;

  /**
   * Not found by a child lookup: bind casts the root itself into this field, so changes made
   * through it act on the whole item view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout ratingDifficultyLayout;

  @NonNull
  public final TextView shortAddressTextView;

  @NonNull
  public final TextView textViewDifficulty;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewTime;

  private ItemTrailsPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewGradient, @NonNull ImageView imageViewLiked,
      @NonNull ImageView imageViewMap, @NonNull ImageView imageViewMapBackground,
      @NonNull ImageView imageViewTrailImage, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout ratingDifficultyLayout, @NonNull TextView shortAddressTextView,
      @NonNull TextView textViewDifficulty, @NonNull TextView textViewDistance,
      @NonNull TextView textViewElevation, @NonNull TextView textViewName,
      @NonNull TextView textViewRating, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewGradient = imageViewGradient;
    this.imageViewLiked = imageViewLiked;
    this.imageViewMap = imageViewMap;
    this.imageViewMapBackground = imageViewMapBackground;
    this.imageViewTrailImage = imageViewTrailImage;
    this.mainLayout = mainLayout;
    this.ratingDifficultyLayout = ratingDifficultyLayout;
    this.shortAddressTextView = shortAddressTextView;
    this.textViewDifficulty = textViewDifficulty;
    this.textViewDistance = textViewDistance;
    this.textViewElevation = textViewElevation;
    this.textViewName = textViewName;
    this.textViewRating = textViewRating;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent
    // instead of the item root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_trails_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailsPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.guidelineEnd;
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

      id = R.id.imageViewLiked;
      ImageView imageViewLiked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiked == null) {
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

      // The root needs no lookup because it is the layout itself; the cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.ratingDifficultyLayout;
      ConstraintLayout ratingDifficultyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDifficultyLayout == null) {
        break missingId;
      }

      id = R.id.shortAddressTextView;
      TextView shortAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortAddressTextView == null) {
        break missingId;
      }

      id = R.id.textViewDifficulty;
      TextView textViewDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (textViewDifficulty == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewElevation;
      TextView textViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevation == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      return new ItemTrailsPostBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imageViewGradient, imageViewLiked, imageViewMap, imageViewMapBackground,
          imageViewTrailImage, mainLayout, ratingDifficultyLayout, shortAddressTextView,
          textViewDifficulty, textViewDistance, textViewElevation, textViewName, textViewRating,
          textViewTime);
    }
    // For example, if every lookup up to textViewElevation succeeds but textViewName is absent, id
    // still holds R.id.textViewName. getResourceName turns that into a full name of the form
    // package:id/textViewName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
