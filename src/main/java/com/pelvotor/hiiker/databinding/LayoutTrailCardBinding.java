/*
 * Holds typed references to the views of the trail card layout, so callers use fields instead of
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up every required child in a fixed order and throws a NullPointerException naming the
 * first missing id; when all are found, it builds the binding through the private constructor. The
 * references are final, so a binding stays tied to the one view tree it was built from.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class LayoutTrailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDifficulty;

  @NonNull
  public final ImageView imageViewDifficultyBg;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewTemperature;

  @NonNull
  public final TextView textViewTrailCardDistance;

  @NonNull
  public final TextView textViewTrailCardElevation;

  @NonNull
  public final TextView textViewTrailCardTime;

  @NonNull
  public final TextView textViewTrailName;

  @NonNull
  public final CardView trailCard;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private LayoutTrailCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewDifficulty, @NonNull ImageView imageViewDifficultyBg,
      @NonNull ImageView imageViewNext, @NonNull TextView textViewAddress,
      @NonNull TextView textViewRating, @NonNull TextView textViewTemperature,
      @NonNull TextView textViewTrailCardDistance, @NonNull TextView textViewTrailCardElevation,
      @NonNull TextView textViewTrailCardTime, @NonNull TextView textViewTrailName,
      @NonNull CardView trailCard) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewDifficulty = imageViewDifficulty;
    this.imageViewDifficultyBg = imageViewDifficultyBg;
    this.imageViewNext = imageViewNext;
    this.textViewAddress = textViewAddress;
    this.textViewRating = textViewRating;
    this.textViewTemperature = textViewTemperature;
    this.textViewTrailCardDistance = textViewTrailCardDistance;
    this.textViewTrailCardElevation = textViewTrailCardElevation;
    this.textViewTrailCardTime = textViewTrailCardTime;
    this.textViewTrailName = textViewTrailName;
    this.trailCard = trailCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns this layout's root rather than the
    // parent; parent still supplies layout params for that root, and it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.layout_trail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrailCardBinding bind(@NonNull View rootView) {
    // id always holds the last view looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump with break to the shared error path below; a
    // full pass returns from inside the block, so code after it runs only on a miss.
    missingId: {
      // Lookups stop at the first miss, so only one missing id is reported: if textViewRating were
      // absent, the first five lookups succeed, id is left at R.id.textViewRating, and the message
      // names that resource.
      id = R.id.imageView;
      // findChildViewById searches below rootView and returns null for an absent id; its result is
      // cast on assignment, so a view of another class throws ClassCastException instead of taking
      // the missing-id path.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewDifficulty;
      ImageView imageViewDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDifficulty == null) {
        break missingId;
      }

      id = R.id.imageViewDifficultyBg;
      ImageView imageViewDifficultyBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDifficultyBg == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewTemperature;
      TextView textViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperature == null) {
        break missingId;
      }

      id = R.id.textViewTrailCardDistance;
      TextView textViewTrailCardDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailCardDistance == null) {
        break missingId;
      }

      id = R.id.textViewTrailCardElevation;
      TextView textViewTrailCardElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailCardElevation == null) {
        break missingId;
      }

      id = R.id.textViewTrailCardTime;
      TextView textViewTrailCardTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailCardTime == null) {
        break missingId;
      }

      id = R.id.textViewTrailName;
      TextView textViewTrailName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailName == null) {
        break missingId;
      }

      id = R.id.trailCard;
      CardView trailCard = ViewBindings.findChildViewById(rootView, id);
      if (trailCard == null) {
        break missingId;
      }

      // All twelve children were found at this point; the root cast still throws
      // ClassCastException if the tree's top view is not a ConstraintLayout.
      return new LayoutTrailCardBinding((ConstraintLayout) rootView, imageView, imageViewDifficulty,
          imageViewDifficultyBg, imageViewNext, textViewAddress, textViewRating, textViewTemperature,
          textViewTrailCardDistance, textViewTrailCardElevation, textViewTrailCardTime,
          textViewTrailName, trailCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise on bind's result instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
