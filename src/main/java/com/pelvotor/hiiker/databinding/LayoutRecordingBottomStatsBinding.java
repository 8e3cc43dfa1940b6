/*
 * Binds the layout holding distance, elevation and time text views, the pause, resume and finish
 * containers with their labels, a constraint Group and a plain View. bind looks up all thirteen
 * children by ID in a fixed order. It breaks at the first one absent and reports it; otherwise it
 * builds the binding. Every field is required. Callers either use an inflate overload, which ends
 * in bind, or call bind on a view they already hold.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class LayoutRecordingBottomStatsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it must be a ConstraintLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceBodyTextView;

  @NonNull
  public final TextView distanceTitleTextView;

  @NonNull
  public final TextView elevationBodyTextView;

  @NonNull
  public final TextView elevationTitleTextView;

  @NonNull
  public final ConstraintLayout layoutFinish;

  @NonNull
  public final ConstraintLayout layoutPause;

  @NonNull
  public final ConstraintLayout layoutResume;

  /**
   * A ConstraintLayout Group shows or hides every view it references at once. Which views those
   * are is set in the layout, not here.
   */
  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView textViewFinish;

  @NonNull
  public final TextView textViewPause;

  @NonNull
  public final TextView textViewResume;

  @NonNull
  public final TextView timeBodyTextView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewMid;

  /**
   * Only assigns fields; bind has already verified that none of the arguments is null.
   */
  private LayoutRecordingBottomStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceBodyTextView, @NonNull TextView distanceTitleTextView,
      @NonNull TextView elevationBodyTextView, @NonNull TextView elevationTitleTextView,
      @NonNull ConstraintLayout layoutFinish, @NonNull ConstraintLayout layoutPause,
      @NonNull ConstraintLayout layoutResume, @NonNull Group statsGroup,
      @NonNull TextView textViewFinish, @NonNull TextView textViewPause,
      @NonNull TextView textViewResume, @NonNull TextView timeBodyTextView, @NonNull View viewMid) {
    this.rootView = rootView;
    this.distanceBodyTextView = distanceBodyTextView;
    this.distanceTitleTextView = distanceTitleTextView;
    this.elevationBodyTextView = elevationBodyTextView;
    this.elevationTitleTextView = elevationTitleTextView;
    this.layoutFinish = layoutFinish;
    this.layoutPause = layoutPause;
    this.layoutResume = layoutResume;
    this.statsGroup = statsGroup;
    this.textViewFinish = textViewFinish;
    this.textViewPause = textViewPause;
    this.textViewResume = textViewResume;
    this.timeBodyTextView = timeBodyTextView;
    this.viewMid = viewMid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutRecordingBottomStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordingBottomStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root rather than the parent. The parent
    // still supplies LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_recording_bottom_stats, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordingBottomStatsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      // id is updated before each lookup so the exception can name the failing one. Example: if
      // layoutPause is missing, the first five lookups succeed, the break leaves id at
      // R.id.layoutPause, and the remaining seven are skipped.
      id = R.id.distanceBodyTextView;
      TextView distanceBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceBodyTextView == null) {
        break missingId;
      }

      id = R.id.distanceTitleTextView;
      TextView distanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.elevationBodyTextView;
      TextView elevationBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (elevationBodyTextView == null) {
        break missingId;
      }

      id = R.id.elevationTitleTextView;
      TextView elevationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (elevationTitleTextView == null) {
        break missingId;
      }

      id = R.id.layoutFinish;
      ConstraintLayout layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layoutPause;
      ConstraintLayout layoutPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutPause == null) {
        break missingId;
      }

      id = R.id.layoutResume;
      ConstraintLayout layoutResume = ViewBindings.findChildViewById(rootView, id);
      if (layoutResume == null) {
        break missingId;
      }

      id = R.id.statsGroup;
      Group statsGroup = ViewBindings.findChildViewById(rootView, id);
      if (statsGroup == null) {
        break missingId;
      }

      id = R.id.textViewFinish;
      TextView textViewFinish = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinish == null) {
        break missingId;
      }

      id = R.id.textViewPause;
      TextView textViewPause = ViewBindings.findChildViewById(rootView, id);
      if (textViewPause == null) {
        break missingId;
      }

      id = R.id.textViewResume;
      TextView textViewResume = ViewBindings.findChildViewById(rootView, id);
      if (textViewResume == null) {
        break missingId;
      }

      id = R.id.timeBodyTextView;
      TextView timeBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeBodyTextView == null) {
        break missingId;
      }

      id = R.id.viewMid;
      View viewMid = ViewBindings.findChildViewById(rootView, id);
      if (viewMid == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null. Casting rootView throws if it
      // is not a ConstraintLayout.
      return new LayoutRecordingBottomStatsBinding((ConstraintLayout) rootView, distanceBodyTextView,
          distanceTitleTextView, elevationBodyTextView, elevationTitleTextView, layoutFinish,
          layoutPause, layoutResume, statsGroup, textViewFinish, textViewPause, textViewResume,
          timeBodyTextView, viewMid);
    }
    // getResourceName gives the full package:type/entry name of the first missing ID, which goes
    // into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
