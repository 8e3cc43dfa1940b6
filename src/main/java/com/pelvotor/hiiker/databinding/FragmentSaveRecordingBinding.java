/*
 * Gives the save-recording screen typed references to its root and to every view with an id in
 * that layout, so the rest of the code never calls findViewById itself. Either inflate overload
 * builds the layout and passes its root to bind. bind resolves each required view by id in a fixed
 * order and throws on the first one that is absent. Otherwise it passes the root and every found
 * view to the private constructor. The result is immutable: each reference is final and fixed at
 * binding time, and getRoot hands back the same ConstraintLayout that bind received.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentSaveRecordingBinding implements ViewBinding {
  /**
   * Kept private so the root is reachable only through getRoot, the single accessor the
   * ViewBinding interface defines.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonThumbsDown;

  @NonNull
  public final ImageButton buttonThumbsUp;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextFeedback;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextReview;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are positioned against;
   * they are still required here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewTrail;

  @NonNull
  public final ImageView mapIcon;

  /**
   * ScaleRatingBar comes from the imported rating bar library rather than the platform widgets, so
   * its API is that library's and not android.widget.RatingBar's.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Bound with no adapter or layout manager attached; whatever uses this binding must set both
   * before any photo item can be shown.
   */
  @NonNull
  public final RecyclerView recyclerViewPhotos;

  /**
   * A ConstraintLayout Group has no content of its own; its visibility is applied to the views it
   * references in the layout, which lets several views be shown or hidden together through this
   * one field.
   */
  @NonNull
  public final Group reviewGroup;

  @NonNull
  public final TextView textViewAddPhotosTitle;

  @NonNull
  public final TextView textViewAddRecordingFeedback;

  @NonNull
  public final TextView textViewAddRecordingFeedbackTitle;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDescriptionTitle;

  @NonNull
  public final TextView textViewFeedbackTitle;

  @NonNull
  public final TextView textViewNameTitle;

  @NonNull
  public final TextView textViewRateTitle;

  @NonNull
  public final TextView textViewReviewTitle;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewThanks;

  @NonNull
  public final TextView textViewThumbsDown;

  @NonNull
  public final TextView textViewThumbsUp;

  @NonNull
  public final TextView textViewTrackedTrail;

  @NonNull
  public final TextView textViewTrailLocation;

  @NonNull
  public final TextView textViewTrailName;

  @NonNull
  public final TextView textViewVisibility;

  @NonNull
  public final TextView textViewVisibilityTitle;

  @NonNull
  public final CardView trailTrackedLayout;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is a non-null view of the declared type. The parameters follow field order, and the call in
   * bind must list them in that same order: many share a type, so a swap would still compile and
   * silently bind the wrong view.
   */
  private FragmentSaveRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonThumbsDown, @NonNull ImageButton buttonThumbsUp,
      @NonNull CardView cardViewImage, @NonNull EditText editTextDescription,
      @NonNull EditText editTextFeedback, @NonNull EditText editTextName,
      @NonNull EditText editTextReview, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewTrail,
      @NonNull ImageView mapIcon, @NonNull ScaleRatingBar ratingBar,
      @NonNull RecyclerView recyclerViewPhotos, @NonNull Group reviewGroup,
      @NonNull TextView textViewAddPhotosTitle, @NonNull TextView textViewAddRecordingFeedback,
      @NonNull TextView textViewAddRecordingFeedbackTitle, @NonNull TextView textViewBack,
      @NonNull TextView textViewDescriptionTitle, @NonNull TextView textViewFeedbackTitle,
      @NonNull TextView textViewNameTitle, @NonNull TextView textViewRateTitle,
      @NonNull TextView textViewReviewTitle, @NonNull TextView textViewSave,
      @NonNull TextView textViewThanks, @NonNull TextView textViewThumbsDown,
      @NonNull TextView textViewThumbsUp, @NonNull TextView textViewTrackedTrail,
      @NonNull TextView textViewTrailLocation, @NonNull TextView textViewTrailName,
      @NonNull TextView textViewVisibility, @NonNull TextView textViewVisibilityTitle,
      @NonNull CardView trailTrackedLayout) {
    // Each line only stores a reference; no view is configured here, so text, listeners and
    // adapters are left entirely to the code that uses the binding.
    this.rootView = rootView;
    this.buttonThumbsDown = buttonThumbsDown;
    this.buttonThumbsUp = buttonThumbsUp;
    this.cardViewImage = cardViewImage;
    this.editTextDescription = editTextDescription;
    this.editTextFeedback = editTextFeedback;
    this.editTextName = editTextName;
    this.editTextReview = editTextReview;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewTrail = imageViewTrail;
    this.mapIcon = mapIcon;
    this.ratingBar = ratingBar;
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.reviewGroup = reviewGroup;
    this.textViewAddPhotosTitle = textViewAddPhotosTitle;
    this.textViewAddRecordingFeedback = textViewAddRecordingFeedback;
    this.textViewAddRecordingFeedbackTitle = textViewAddRecordingFeedbackTitle;
    this.textViewBack = textViewBack;
    this.textViewDescriptionTitle = textViewDescriptionTitle;
    this.textViewFeedbackTitle = textViewFeedbackTitle;
    this.textViewNameTitle = textViewNameTitle;
    this.textViewRateTitle = textViewRateTitle;
    this.textViewReviewTitle = textViewReviewTitle;
    this.textViewSave = textViewSave;
    this.textViewThanks = textViewThanks;
    this.textViewThumbsDown = textViewThumbsDown;
    this.textViewThumbsUp = textViewThumbsUp;
    this.textViewTrackedTrail = textViewTrackedTrail;
    this.textViewTrailLocation = textViewTrailLocation;
    this.textViewTrailName = textViewTrailName;
    this.textViewVisibility = textViewVisibility;
    this.textViewVisibilityTitle = textViewVisibilityTitle;
    this.trailTrackedLayout = trailTrackedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the exact view passed to bind, already narrowed to ConstraintLayout by the cast
    // there.
    return rootView;
  }

  @NonNull
  public static FragmentSaveRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent still gives the root
    // layout parameters that suit that parent, and false makes inflate return the layout's own
    // root instead of parent, which is the view bind has to search and cast.
    View root = inflater.inflate(R.layout.fragment_save_recording, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveRecordingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id into id, so when a check breaks out of this block, id still
    // holds the view that was missing and the code after the block can report it. Lookups stop at
    // the first absent view. For example, if editTextName and editTextReview are both missing, the
    // five lookups from buttonThumbsDown to editTextFeedback pass, the sixth breaks with id set to
    // R.id.editTextName, and the message names editTextName alone.
    missingId: {
      id = R.id.buttonThumbsDown;
      // A null result means no view has this id. A view with this id but of another type is not
      // null: the generic result is cast to ImageButton on assignment and throws
      // ClassCastException instead.
      ImageButton buttonThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonThumbsDown == null) {
        break missingId;
      }

      id = R.id.buttonThumbsUp;
      ImageButton buttonThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonThumbsUp == null) {
        break missingId;
      }

      id = R.id.cardViewImage;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextFeedback;
      EditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editTextFeedback == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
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

      id = R.id.imageViewTrail;
      ImageView imageViewTrail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrail == null) {
        break missingId;
      }

      id = R.id.mapIcon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhotos;
      RecyclerView recyclerViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhotos == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found and checked just like the
      // visible widgets around it.
      id = R.id.reviewGroup;
      Group reviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.textViewAddPhotosTitle;
      TextView textViewAddPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhotosTitle == null) {
        break missingId;
      }

      id = R.id.textViewAddRecordingFeedback;
      TextView textViewAddRecordingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddRecordingFeedback == null) {
        break missingId;
      }

      id = R.id.textViewAddRecordingFeedbackTitle;
      TextView textViewAddRecordingFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddRecordingFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewDescriptionTitle;
      TextView textViewDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.textViewFeedbackTitle;
      TextView textViewFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.textViewNameTitle;
      TextView textViewNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewRateTitle;
      TextView textViewRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateTitle == null) {
        break missingId;
      }

      id = R.id.textViewReviewTitle;
      TextView textViewReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewTitle == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewThanks;
      TextView textViewThanks = ViewBindings.findChildViewById(rootView, id);
      if (textViewThanks == null) {
        break missingId;
      }

      id = R.id.textViewThumbsDown;
      TextView textViewThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewThumbsDown == null) {
        break missingId;
      }

      id = R.id.textViewThumbsUp;
      TextView textViewThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewThumbsUp == null) {
        break missingId;
      }

      id = R.id.textViewTrackedTrail;
      TextView textViewTrackedTrail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackedTrail == null) {
        break missingId;
      }

      id = R.id.textViewTrailLocation;
      TextView textViewTrailLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailLocation == null) {
        break missingId;
      }

      id = R.id.textViewTrailName;
      TextView textViewTrailName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailName == null) {
        break missingId;
      }

      id = R.id.textViewVisibility;
      TextView textViewVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisibility == null) {
        break missingId;
      }

      id = R.id.textViewVisibilityTitle;
      TextView textViewVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisibilityTitle == null) {
        break missingId;
      }

      // This is the last required view; only after it is found is the binding built.
      id = R.id.trailTrackedLayout;
      CardView trailTrackedLayout = ViewBindings.findChildViewById(rootView, id);
      if (trailTrackedLayout == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout; a root of another type passed
      // straight to bind throws ClassCastException here, after every child lookup has already
      // passed.
      return new FragmentSaveRecordingBinding((ConstraintLayout) rootView, buttonThumbsDown,
          buttonThumbsUp, cardViewImage, editTextDescription, editTextFeedback, editTextName,
          editTextReview, guidelineEnd, guidelineStart, imageViewTrail, mapIcon, ratingBar,
          recyclerViewPhotos, reviewGroup, textViewAddPhotosTitle, textViewAddRecordingFeedback,
          textViewAddRecordingFeedbackTitle, textViewBack, textViewDescriptionTitle,
          textViewFeedbackTitle, textViewNameTitle, textViewRateTitle, textViewReviewTitle,
          textViewSave, textViewThanks, textViewThumbsDown, textViewThumbsUp, textViewTrackedTrail,
          textViewTrailLocation, textViewTrailName, textViewVisibility, textViewVisibilityTitle,
          trailTrackedLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends with, for example, id/editTextName rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with a null field, so callers can use every
    // public view without checking for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
