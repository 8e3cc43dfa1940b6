/*
 * Binds the dialog_fragment_add_review layout: a ConstraintLayout root with a ScaleRatingBar, a
 * review text field, a submit button, a photos ConstraintLayout, a photo RecyclerView, two
 * guidelines, four labels and a top view. inflate creates the tree and delegates to bind, which
 * resolves all twelve children by ID and throws a NullPointerException naming the first one
 * missing. Otherwise it fills every public field through the private constructor, so none of them
 * is null afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogFragmentAddReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editTextReview;

  /**
   * Guidelines are looked up and checked like any other child, so a layout that drops either one
   * fails binding even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A nested ConstraintLayout found by ID among the root's children, so it is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout photosLayout;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewPhotos;

  @NonNull
  public final TextView textViewAddPhotosTitle;

  @NonNull
  public final TextView textViewNameRating;

  @NonNull
  public final TextView textViewPhotos;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final View viewTop;

  private DialogFragmentAddReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull EditText editTextReview, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout photosLayout,
      @NonNull ScaleRatingBar ratingBar, @NonNull RecyclerView recyclerViewPhotos,
      @NonNull TextView textViewAddPhotosTitle, @NonNull TextView textViewNameRating,
      @NonNull TextView textViewPhotos, @NonNull TextView textViewReview, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextReview = editTextReview;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.photosLayout = photosLayout;
    this.ratingBar = ratingBar;
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.textViewAddPhotosTitle = textViewAddPhotosTitle;
    this.textViewNameRating = textViewNameRating;
    this.textViewPhotos = textViewPhotos;
    this.textViewReview = textViewReview;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root, and the caller
   * must add the view to a hierarchy itself.
   */
  @NonNull
  public static DialogFragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params to the inflater; attaching happens in
    // the addView below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddReviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block, leaving id set for the single shared
    // error path below instead of needing one throw per view.
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextReview;
      EditText editTextReview = ViewBindings.findChildViewById(rootView, id);
      if (editTextReview == null) {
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

      id = R.id.photosLayout;
      ConstraintLayout photosLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // If the view with this ID exists but is not a ScaleRatingBar, the generic lookup's result
      // fails a cast at this assignment with ClassCastException, rather than producing null.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhotos;
      RecyclerView recyclerViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhotos == null) {
        break missingId;
      }

      id = R.id.textViewAddPhotosTitle;
      TextView textViewAddPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhotosTitle == null) {
        break missingId;
      }

      id = R.id.textViewNameRating;
      TextView textViewNameRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameRating == null) {
        break missingId;
      }

      id = R.id.textViewPhotos;
      TextView textViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhotos == null) {
        break missingId;
      }

      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires the layout's
      // root element to be a ConstraintLayout.
      return new DialogFragmentAddReviewBinding((ConstraintLayout) rootView, buttonSubmit,
          editTextReview, guidelineEnd, guidelineStart, photosLayout, ratingBar, recyclerViewPhotos,
          textViewAddPhotosTitle, textViewNameRating, textViewPhotos, textViewReview, viewTop);
    }
    // For example, if recyclerViewPhotos is missing, the six lookups before it succeed, id holds
    // its ID at the break, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
