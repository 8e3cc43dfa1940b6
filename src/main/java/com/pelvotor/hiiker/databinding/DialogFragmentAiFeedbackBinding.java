/*
 * Binds the dialog_fragment_ai_feedback layout: a ConstraintLayout root holding a feedback text
 * field, a submit button, three text views and a top view. inflate builds the tree and passes it
 * to bind, which looks up each child by ID and throws a NullPointerException at the first one
 * missing. Otherwise the private constructor stores all seven views, and the root is also stored
 * as mainLayout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogFragmentAiFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmitFeedback;

  @NonNull
  public final EditText editTextFeedback;

  /**
   * Same object as rootView; it comes from casting the root in bind, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewFeedbackTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  private DialogFragmentAiFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmitFeedback, @NonNull EditText editTextFeedback,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewDescription,
      @NonNull TextView textViewFeedbackTitle, @NonNull TextView textViewTitle,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonSubmitFeedback = buttonSubmitFeedback;
    this.editTextFeedback = editTextFeedback;
    this.mainLayout = mainLayout;
    this.textViewDescription = textViewDescription;
    this.textViewFeedbackTitle = textViewFeedbackTitle;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and takes its layout params from no
    // container, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAiFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_ai_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAiFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonSubmitFeedback;
      Button buttonSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.editTextFeedback;
      EditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editTextFeedback == null) {
        break missingId;
      }

      // mainLayout needs no ID or null check, since the root itself cannot be missing; a root of
      // another type throws ClassCastException here, before any later lookup runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewFeedbackTitle;
      TextView textViewFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogFragmentAiFeedbackBinding((ConstraintLayout) rootView, buttonSubmitFeedback,
          editTextFeedback, mainLayout, textViewDescription, textViewFeedbackTitle, textViewTitle,
          viewTop);
    }
    // id still holds the lookup that failed; for example, with textViewFeedbackTitle missing, the
    // three lookups before it succeed and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
