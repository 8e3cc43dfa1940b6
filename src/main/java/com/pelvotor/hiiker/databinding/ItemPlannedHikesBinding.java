/*
 * Holds typed references to the views of the item_planned_hikes layout, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up twelve child views by id in a fixed order, then passes them with the root to
 * the private constructor. A caller that already has an inflated row can call bind directly. A
 * layout that lacks any required id makes bind throw instead of returning a partial binding.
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
 * Implements ViewBinding so generic code can get the row's root through getRoot without knowing
 * which layout it came from.
 */
public final class ItemPlannedHikesBinding implements ViewBinding {
  /**
   * This is the inflated or supplied root, kept private and exposed only through getRoot; bind
   * casts it, so it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView checkBoxBackground;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewGradient;

  /**
   * Found by id among the root's children rather than taken from the root, unlike the mainLayout
   * fields of the trails, amenities and pricing bindings.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final ImageView mapView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPlannedHikesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBox,
      @NonNull ImageView checkBoxBackground, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewGradient,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull ImageView mapView,
      @NonNull TextView textViewDate, @NonNull TextView textViewDistance,
      @NonNull TextView textViewElevation, @NonNull TextView textViewName,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxBackground = checkBoxBackground;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewGradient = imageViewGradient;
    this.mainConstraintLayout = mainConstraintLayout;
    this.mapView = mapView;
    this.textViewDate = textViewDate;
    this.textViewDistance = textViewDistance;
    this.textViewElevation = textViewElevation;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this when no parent is known: the root gets no layout params from a parent and is never
   * attached.
   */
  @NonNull
  public static ItemPlannedHikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlannedHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the inflater returns
    // the row root rather than the parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_planned_hikes, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * A rootView that is not a ConstraintLayout fails at the cast in the return below, and only
   * after all twelve lookups have succeeded.
   */
  @NonNull
  public static ItemPlannedHikesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // id that was not found.
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxBackground;
      ImageView checkBoxBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBackground == null) {
        break missingId;
      }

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

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      ImageView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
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

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ItemPlannedHikesBinding((ConstraintLayout) rootView, checkBox, checkBoxBackground,
          guidelineEnd, guidelineStart, imageViewGradient, mainConstraintLayout, mapView,
          textViewDate, textViewDistance, textViewElevation, textViewName, textViewTime);
    }
    // Turns the numeric id into a readable name; for example, a missing textViewTime gives a
    // message ending in <package>:id/textViewTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
