/*
 * Binds the views of the recording detail layout into one object, so a caller can reach each
 * statistic label, title and separator through a typed field instead of looking it up by id. The
 * inflate methods turn the layout resource into a view tree and hand its root to bind. Bind finds
 * every child by id, stops at the first one that is absent and throws with that id's resource
 * name, or else builds the object through the private constructor. Every field is final, so each
 * keeps the view found at bind time, and getRoot returns the layout root.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Holds one reference per identified view. An instance can only be made through bind, directly or
 * through an inflate overload, so every field is known to be present.
 */
public final class FragmentRecordingDetailBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public TextView field is the view found under the root with the id of the same name.
   * Being final, it keeps pointing at that view even if the tree is changed later.
   */
  @NonNull
  public final TextView textViewAverageSpeedStats;

  @NonNull
  public final TextView textViewAverageSpeedTitle;

  @NonNull
  public final TextView textViewBackToMap;

  @NonNull
  public final TextView textViewCurrentElevation;

  @NonNull
  public final TextView textViewCurrentElevationTitle;

  @NonNull
  public final TextView textViewCurrentTime;

  @NonNull
  public final TextView textViewCurrentTimeTitle;

  @NonNull
  public final TextView textViewDistanceStats;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewHighestElevationStats;

  @NonNull
  public final TextView textViewHighestElevationTitle;

  @NonNull
  public final TextView textViewLocationStats;

  @NonNull
  public final TextView textViewLocationTitleStats;

  @NonNull
  public final TextView textViewTimerStats;

  @NonNull
  public final TextView textViewTimerTitleStats;

  @NonNull
  public final TextView textViewTotalElevationStats;

  @NonNull
  public final TextView textViewTotalElevationTitle;

  /**
   * The six separator fields are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorLocation;

  @NonNull
  public final View viewSeparatorOne;

  @NonNull
  public final View viewSeparatorTimer;

  @NonNull
  public final View viewSeparatorTwo;

  @NonNull
  public final View viewSeparatorVerticalStats;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private FragmentRecordingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewAverageSpeedStats, @NonNull TextView textViewAverageSpeedTitle,
      @NonNull TextView textViewBackToMap, @NonNull TextView textViewCurrentElevation,
      @NonNull TextView textViewCurrentElevationTitle, @NonNull TextView textViewCurrentTime,
      @NonNull TextView textViewCurrentTimeTitle, @NonNull TextView textViewDistanceStats,
      @NonNull TextView textViewDistanceTitle, @NonNull TextView textViewHighestElevationStats,
      @NonNull TextView textViewHighestElevationTitle, @NonNull TextView textViewLocationStats,
      @NonNull TextView textViewLocationTitleStats, @NonNull TextView textViewTimerStats,
      @NonNull TextView textViewTimerTitleStats, @NonNull TextView textViewTotalElevationStats,
      @NonNull TextView textViewTotalElevationTitle, @NonNull View viewSeparatorBottom,
      @NonNull View viewSeparatorLocation, @NonNull View viewSeparatorOne,
      @NonNull View viewSeparatorTimer, @NonNull View viewSeparatorTwo,
      @NonNull View viewSeparatorVerticalStats) {
    this.rootView = rootView;
    this.textViewAverageSpeedStats = textViewAverageSpeedStats;
    this.textViewAverageSpeedTitle = textViewAverageSpeedTitle;
    this.textViewBackToMap = textViewBackToMap;
    this.textViewCurrentElevation = textViewCurrentElevation;
    this.textViewCurrentElevationTitle = textViewCurrentElevationTitle;
    this.textViewCurrentTime = textViewCurrentTime;
    this.textViewCurrentTimeTitle = textViewCurrentTimeTitle;
    this.textViewDistanceStats = textViewDistanceStats;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewHighestElevationStats = textViewHighestElevationStats;
    this.textViewHighestElevationTitle = textViewHighestElevationTitle;
    this.textViewLocationStats = textViewLocationStats;
    this.textViewLocationTitleStats = textViewLocationTitleStats;
    this.textViewTimerStats = textViewTimerStats;
    this.textViewTimerTitleStats = textViewTimerTitleStats;
    this.textViewTotalElevationStats = textViewTotalElevationStats;
    this.textViewTotalElevationTitle = textViewTotalElevationTitle;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorLocation = viewSeparatorLocation;
    this.viewSeparatorOne = viewSeparatorOne;
    this.viewSeparatorTimer = viewSeparatorTimer;
    this.viewSeparatorTwo = viewSeparatorTwo;
    this.viewSeparatorVerticalStats = viewSeparatorVerticalStats;
  }

  /**
   * Returns the same root view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the resource are not resolved
   * against any container, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentRecordingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentRecordingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent. Parent is still given so that the root's layout params are built
    // for that container.
    View root = inflater.inflate(R.layout.fragment_recording_detail, parent, false);
    // The root is added here, after inflation, so that bind below receives the layout root instead
    // of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces as the exception thrown by bind, and by then the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all twenty-three identified children.
   * Otherwise it throws NullPointerException for a missing child, or ClassCastException from the
   * cast if the root is another type.
   */
  @NonNull
  public static FragmentRecordingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. At that
    // moment, id holds the id of the lookup that was being tried.
    missingId: {
      // id is set before each lookup so that, if this view is absent, the error path reports this
      // exact id.
      id = R.id.textViewAverageSpeedStats;
      TextView textViewAverageSpeedStats = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in field order, and the first null ends the search. For instance, if
      // textViewBackToMap is absent, the first two lookups succeed, id is left at
      // R.id.textViewBackToMap, and the remaining twenty are never tried.
      if (textViewAverageSpeedStats == null) {
        break missingId;
      }

      id = R.id.textViewAverageSpeedTitle;
      TextView textViewAverageSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageSpeedTitle == null) {
        break missingId;
      }

      id = R.id.textViewBackToMap;
      TextView textViewBackToMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackToMap == null) {
        break missingId;
      }

      id = R.id.textViewCurrentElevation;
      TextView textViewCurrentElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentElevation == null) {
        break missingId;
      }

      id = R.id.textViewCurrentElevationTitle;
      TextView textViewCurrentElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewCurrentTime;
      TextView textViewCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentTime == null) {
        break missingId;
      }

      id = R.id.textViewCurrentTimeTitle;
      TextView textViewCurrentTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentTimeTitle == null) {
        break missingId;
      }

      id = R.id.textViewDistanceStats;
      TextView textViewDistanceStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceStats == null) {
        break missingId;
      }

      id = R.id.textViewDistanceTitle;
      TextView textViewDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewHighestElevationStats;
      TextView textViewHighestElevationStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighestElevationStats == null) {
        break missingId;
      }

      id = R.id.textViewHighestElevationTitle;
      TextView textViewHighestElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighestElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewLocationStats;
      TextView textViewLocationStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationStats == null) {
        break missingId;
      }

      id = R.id.textViewLocationTitleStats;
      TextView textViewLocationTitleStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationTitleStats == null) {
        break missingId;
      }

      id = R.id.textViewTimerStats;
      TextView textViewTimerStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimerStats == null) {
        break missingId;
      }

      id = R.id.textViewTimerTitleStats;
      TextView textViewTimerTitleStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimerTitleStats == null) {
        break missingId;
      }

      id = R.id.textViewTotalElevationStats;
      TextView textViewTotalElevationStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalElevationStats == null) {
        break missingId;
      }

      id = R.id.textViewTotalElevationTitle;
      TextView textViewTotalElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalElevationTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparatorBottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLocation;
      View viewSeparatorLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorLocation == null) {
        break missingId;
      }

      id = R.id.viewSeparatorOne;
      View viewSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOne == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTimer;
      View viewSeparatorTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTimer == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTwo;
      View viewSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTwo == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-three views were
      // found.
      id = R.id.viewSeparatorVerticalStats;
      View viewSeparatorVerticalStats = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorVerticalStats == null) {
        break missingId;
      }

      // The cast assumes the inflated layout root is a ConstraintLayout. A different root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentRecordingDetailBinding((ConstraintLayout) rootView,
          textViewAverageSpeedStats, textViewAverageSpeedTitle, textViewBackToMap,
          textViewCurrentElevation, textViewCurrentElevationTitle, textViewCurrentTime,
          textViewCurrentTimeTitle, textViewDistanceStats, textViewDistanceTitle,
          textViewHighestElevationStats, textViewHighestElevationTitle, textViewLocationStats,
          textViewLocationTitleStats, textViewTimerStats, textViewTimerTitleStats,
          textViewTotalElevationStats, textViewTotalElevationTitle, viewSeparatorBottom,
          viewSeparatorLocation, viewSeparatorOne, viewSeparatorTimer, viewSeparatorTwo,
          viewSeparatorVerticalStats);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry form, so the message names the view, for example a name ending in
    // id/textViewBackToMap in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the readable name, so a layout that lacks a required
    // view fails at bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
