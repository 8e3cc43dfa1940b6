/*
 * Binds the save-tracked-trail screen layout to typed fields, so callers reach its thirty child
 * views without looking each one up by id. Both inflate methods create the view tree and then pass
 * its root to bind. bind looks up every required child and runs the private constructor only when
 * all of them are present. Otherwise it throws with the resource name of the first missing id.
 * Each resulting instance holds final references that are fixed once bind returns, and the root is
 * reached only through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * The constructor is private, so bind is the only way to get an instance, whether called directly
 * or through inflate.
 */
@SuppressWarnings("all")
public final class FragmentSaveTrackedTrailBinding implements ViewBinding {
  /**
   * This is the root after bind has cast it to ConstraintLayout; it is private, so outside code
   * reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and is set from the child whose id matches the field's
   * name. Because bind refuses to build the object if any lookup fails, none of them is null once
   * built.
   */
  @NonNull
  public final ImageButton buttonThumbsDown;

  @NonNull
  public final ImageButton buttonThumbsUp;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final EditText editTextFeedback;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextReview;

  /**
   * The two guidelines are required just like the widgets, so a layout lacking either of them
   * fails in bind.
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
   * The layout must put a com.willy.ratingbar ScaleRatingBar under this id, not a platform
   * RatingBar.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewPhotos;

  @NonNull
  public final TextView textViewAddPhotosTitle;

  @NonNull
  public final TextView textViewAddRecordingFeedback;

  @NonNull
  public final TextView textViewAddRecordingFeedbackTitle;

  @NonNull
  public final TextView textViewBack;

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
   * The constructor is called only from the end of bind, after every lookup has succeeded. Most
   * parameters share the type TextView, so a reordering here or at the call site would still
   * compile but would wire views to the wrong fields.
   */
  private FragmentSaveTrackedTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonThumbsDown, @NonNull ImageButton buttonThumbsUp,
      @NonNull CardView cardViewImage, @NonNull EditText editTextFeedback,
      @NonNull EditText editTextName, @NonNull EditText editTextReview,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewTrail, @NonNull ImageView mapIcon,
      @NonNull ScaleRatingBar ratingBar, @NonNull RecyclerView recyclerViewPhotos,
      @NonNull TextView textViewAddPhotosTitle, @NonNull TextView textViewAddRecordingFeedback,
      @NonNull TextView textViewAddRecordingFeedbackTitle, @NonNull TextView textViewBack,
      @NonNull TextView textViewFeedbackTitle, @NonNull TextView textViewNameTitle,
      @NonNull TextView textViewRateTitle, @NonNull TextView textViewReviewTitle,
      @NonNull TextView textViewSave, @NonNull TextView textViewThanks,
      @NonNull TextView textViewThumbsDown, @NonNull TextView textViewThumbsUp,
      @NonNull TextView textViewTrackedTrail, @NonNull TextView textViewTrailLocation,
      @NonNull TextView textViewTrailName, @NonNull TextView textViewVisibility,
      @NonNull TextView textViewVisibilityTitle, @NonNull CardView trailTrackedLayout) {
    this.rootView = rootView;
    this.buttonThumbsDown = buttonThumbsDown;
    this.buttonThumbsUp = buttonThumbsUp;
    this.cardViewImage = cardViewImage;
    this.editTextFeedback = editTextFeedback;
    this.editTextName = editTextName;
    this.editTextReview = editTextReview;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewTrail = imageViewTrail;
    this.mapIcon = mapIcon;
    this.ratingBar = ratingBar;
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.textViewAddPhotosTitle = textViewAddPhotosTitle;
    this.textViewAddRecordingFeedback = textViewAddRecordingFeedback;
    this.textViewAddRecordingFeedbackTitle = textViewAddRecordingFeedbackTitle;
    this.textViewBack = textViewBack;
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

  /**
   * This returns the same root that bind received, so it can be handed to the hosting fragment or
   * activity as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams against, so the root's own
   * layout attributes are not applied. Use the three-argument form when the view will sit in a
   * known container.
   */
  @NonNull
  public static FragmentSaveTrackedTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can build matching LayoutParams, and attaching
   * is always left off there. The root is added by hand when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentSaveTrackedTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_tracked_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The thirty lookups run in the same order as the constructor parameters. When several views are
   * missing, only the first one in that order is reported.
   */
  @NonNull
  public static FragmentSaveTrackedTrailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label only names the block. The String local called missingId after the block is a
    // separate identifier, which Java allows because labels have their own namespace.
    missingId: {
      // Every step stores its id before searching, so a break at any later step leaves id naming
      // exactly the view that failed.
      id = R.id.buttonThumbsDown;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id never satisfies a lookup. It returns null when rootView is not a ViewGroup, which
      // makes this first id the one reported.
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
      // The generic result is unchecked, so a view of another class under this id fails here with
      // a ClassCastException rather than reaching the null check.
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

      // Getting past this check means all thirty required views were found.
      id = R.id.trailTrackedLayout;
      CardView trailTrackedLayout = ViewBindings.findChildViewById(rootView, id);
      if (trailTrackedLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
      // arguments follow the constructor's parameter order.
      return new FragmentSaveTrackedTrailBinding((ConstraintLayout) rootView, buttonThumbsDown,
          buttonThumbsUp, cardViewImage, editTextFeedback, editTextName, editTextReview,
          guidelineEnd, guidelineStart, imageViewTrail, mapIcon, ratingBar, recyclerViewPhotos,
          textViewAddPhotosTitle, textViewAddRecordingFeedback,
          textViewAddRecordingFeedbackTitle, textViewBack, textViewFeedbackTitle, textViewNameTitle,
          textViewRateTitle, textViewReviewTitle, textViewSave, textViewThanks, textViewThumbsDown,
          textViewThumbsUp, textViewTrackedTrail, textViewTrailLocation, textViewTrailName,
          textViewVisibility, textViewVisibilityTitle, trailTrackedLayout);
    }
    // This line is reached only through a break. getResourceName turns the int id into the
    // package:type/name form, so a missing editTextName gives a message ending in
    // ":id/editTextName".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
