/*
 * Holds typed references to the dialog_progress layout: a cancel button, a ProgressBar, a
 * percentage text, a LinearLayout and an optional loading text, under a ConstraintLayout root. The
 * inflate overloads inflate that layout and pass the root to bind, which requires four children
 * and lets textviewLoading be absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null when the inflated tree has no view with this ID; callers must check it before setting
   * text.
   */
  @Nullable
  public final TextView textviewLoading;

  @NonNull
  public final TextView textviewPercentage;

  @NonNull
  public final LinearLayout topTextLinearlayout;

  private DialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull ProgressBar progressBar,
      @Nullable TextView textviewLoading, @NonNull TextView textviewPercentage,
      @NonNull LinearLayout topTextLinearlayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.progressBar = progressBar;
    this.textviewLoading = textviewLoading;
    this.textviewPercentage = textviewPercentage;
    this.topTextLinearlayout = topTextLinearlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup writes its ID to id before searching, so a break leaves the missing
    // view's ID there. Only the first missing view in order is reported.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView textviewLoading = ViewBindings.findChildViewById(rootView, R.id.textviewLoading);

      // The optional lookup above does not touch id, so if textviewPercentage is missing the
      // message names textviewPercentage, and a missing textviewLoading never reaches the error
      // path.
      id = R.id.textviewPercentage;
      TextView textviewPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercentage == null) {
        break missingId;
      }

      id = R.id.topTextLinearlayout;
      LinearLayout topTextLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (topTextLinearlayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; textviewLoading may be passed as null
      // here.
      return new DialogProgressBinding((ConstraintLayout) rootView, buttonCancel, progressBar,
          textviewLoading, textviewPercentage, topTextLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
