/*
 * Binds the hold-to-pause progress dialog layout, pairing a third-party CircularProgressBar with
 * two images and a pausing label. inflate builds the view tree and defers to bind. bind finds each
 * child in declaration order and returns an instance only when all four exist. Otherwise it throws
 * an exception naming the first missing id.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.pelvotor.hiiker.R;

public final class DialogHoldToPauseProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to CircularProgressBar, so a view of another class under that id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewTick;

  @NonNull
  public final TextView textViewPausing;

  private DialogHoldToPauseProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar circularProgressBar,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewTick,
      @NonNull TextView textViewPausing) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.imageViewBackground = imageViewBackground;
    this.imageViewTick = imageViewTick;
    this.textViewPausing = textViewPausing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHoldToPauseProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHoldToPauseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the layout root; a given parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_hold_to_pause_progress, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHoldToPauseProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so a break always leaves id at the view that
      // was not found.
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewTick;
      ImageView imageViewTick = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTick == null) {
        break missingId;
      }

      id = R.id.textViewPausing;
      TextView textViewPausing = ViewBindings.findChildViewById(rootView, id);
      if (textViewPausing == null) {
        break missingId;
      }

      // ClassCastException results here if the layout's root element is not a ConstraintLayout.
      return new DialogHoldToPauseProgressBinding((ConstraintLayout) rootView, circularProgressBar,
          imageViewBackground, imageViewTick, textViewPausing);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
