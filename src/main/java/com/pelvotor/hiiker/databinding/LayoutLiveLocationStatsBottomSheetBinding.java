/*
 * Holds the views of a live-location stats bottom sheet: a profile picture, a name, paired value
 * and title text views for distance, duration, elevation and average elevation, plus a guideline,
 * a separator and an overlay. Callers get an instance only through inflate or bind, since the
 * constructor is private. bind looks up all fifteen children in a fixed order and throws on the
 * first one missing. After that every field is non-null and final, and getRoot gives the
 * ConstraintLayout to attach or return from a view callback.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutLiveLocationStatsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is required like any visible child, so dropping it from the layout makes bind
   * throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guideLineMid;

  /**
   * Typed as the circle image view from the hdodenhof library, so the layout must declare that
   * exact widget class at this id.
   */
  @NonNull
  public final CircleImageView imageViewProfilePicture;

  /**
   * Kept as a plain View, so code that needs widget-specific methods on it must cast.
   */
  @NonNull
  public final View profileSeparator;

  @NonNull
  public final TextView textViewAverageElevation;

  @NonNull
  public final TextView textViewAverageElevationTitle;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationTitle;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewElevationTitle;

  @NonNull
  public final TextView textViewLiveLocator;

  @NonNull
  public final TextView textViewLiveUntil;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewTopOverlay;

  /**
   * Takes the root plus the fifteen children in the same order bind finds them; each argument is
   * stored once and never reassigned.
   */
  private LayoutLiveLocationStatsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineMid, @NonNull CircleImageView imageViewProfilePicture,
      @NonNull View profileSeparator, @NonNull TextView textViewAverageElevation,
      @NonNull TextView textViewAverageElevationTitle, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTitle, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationTitle, @NonNull TextView textViewElevation,
      @NonNull TextView textViewElevationTitle, @NonNull TextView textViewLiveLocator,
      @NonNull TextView textViewLiveUntil, @NonNull TextView textViewName,
      @NonNull View viewTopOverlay) {
    this.rootView = rootView;
    this.guideLineMid = guideLineMid;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.profileSeparator = profileSeparator;
    this.textViewAverageElevation = textViewAverageElevation;
    this.textViewAverageElevationTitle = textViewAverageElevationTitle;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewDuration = textViewDuration;
    this.textViewDurationTitle = textViewDurationTitle;
    this.textViewElevation = textViewElevation;
    this.textViewElevationTitle = textViewElevationTitle;
    this.textViewLiveLocator = textViewLiveLocator;
    this.textViewLiveUntil = textViewLiveUntil;
    this.textViewName = textViewName;
    this.viewTopOverlay = viewTopOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent, so the root gets no parent layout
   * params and is not attached.
   */
  @NonNull
  public static LayoutLiveLocationStatsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLocationStatsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose: the parent, if any, only shapes the layout
    // params, and attaching is done below by addView so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.layout_live_location_stats_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLocationStatsBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // The lookup order fixes which id is reported: if both textViewDistance and textViewName are
    // missing, only textViewDistance is named because its check comes first.
    missingId: {
      id = R.id.guideLineMid;
      Guideline guideLineMid = ViewBindings.findChildViewById(rootView, id);
      if (guideLineMid == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePicture;
      CircleImageView imageViewProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePicture == null) {
        break missingId;
      }

      id = R.id.profileSeparator;
      View profileSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileSeparator == null) {
        break missingId;
      }

      id = R.id.textViewAverageElevation;
      TextView textViewAverageElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageElevation == null) {
        break missingId;
      }

      id = R.id.textViewAverageElevationTitle;
      TextView textViewAverageElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDistanceTitle;
      TextView textViewDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationTitle;
      TextView textViewDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationTitle == null) {
        break missingId;
      }

      id = R.id.textViewElevation;
      TextView textViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevation == null) {
        break missingId;
      }

      id = R.id.textViewElevationTitle;
      TextView textViewElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewLiveLocator;
      TextView textViewLiveLocator = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveLocator == null) {
        break missingId;
      }

      id = R.id.textViewLiveUntil;
      TextView textViewLiveUntil = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveUntil == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewTopOverlay;
      View viewTopOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewTopOverlay == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast fails with a
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LayoutLiveLocationStatsBottomSheetBinding((ConstraintLayout) rootView, guideLineMid,
          imageViewProfilePicture, profileSeparator, textViewAverageElevation,
          textViewAverageElevationTitle, textViewDistance, textViewDistanceTitle, textViewDuration,
          textViewDurationTitle, textViewElevation, textViewElevationTitle, textViewLiveLocator,
          textViewLiveUntil, textViewName, viewTopOverlay);
    }
    // id still holds the last value set before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
