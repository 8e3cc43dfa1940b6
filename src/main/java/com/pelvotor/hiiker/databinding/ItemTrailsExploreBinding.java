/*
 * Binds the item_trails_explore layout, one trail entry built from a ConstraintLayout root with
 * two guidelines, five images, a nested ConstraintLayout and six text views. inflate turns the
 * layout resource into views and passes the root to bind. bind resolves fifteen children by id in
 * a fixed order and stops at the first one that is absent. The root itself also fills the
 * mainLayout field, so only the remaining fields need lookups. The returned holder gives callers
 * direct final references to every one of these views.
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

public final class ItemTrailsExploreBinding implements ViewBinding {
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
   * bind assigns the root to this field, so mainLayout and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested layout, distinct from both the root and mainLayout, found by its own id.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null before calling it.
   */
  private ItemTrailsExploreBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTrailsExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params apply and the root stays detached for
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailsExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_trails_explore, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailsExploreBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Guidelines are looked up like any other child, and the order here sets which id is
      // reported when several are absent; guidelineEnd is checked first.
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

      // No lookup or break here: the root is reused as mainLayout. id is reassigned on the next
      // step before any further break, so a failure after this point never reports the image id
      // left over from the step before.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // Only a ConstraintLayout descendant with this id satisfies the lookup; a view of another
      // type under this id fails the generic cast.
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

      // rootView is cast twice, once for the root and once already for mainLayout, so both
      // arguments are the same object. A non-ConstraintLayout root would already have failed when
      // mainLayout was assigned.
      return new ItemTrailsExploreBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, imageViewGradient, imageViewLiked, imageViewMap, imageViewMapBackground,
          imageViewTrailImage, mainLayout, ratingDifficultyLayout, shortAddressTextView,
          textViewDifficulty, textViewDistance, textViewElevation, textViewName, textViewRating,
          textViewTime);
    }
    // For example, if only textViewRating is absent, the thirteen earlier lookups succeed, id is
    // R.id.textViewRating at the break, textViewTime is never checked, and the message names
    // textViewRating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
