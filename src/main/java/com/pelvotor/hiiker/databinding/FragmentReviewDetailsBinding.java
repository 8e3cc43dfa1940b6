/*
 * Wraps the review-details layout in an object that holds a typed reference to each of its views,
 * so callers never look views up by id themselves. Both inflate overloads create the view tree
 * from R.layout.fragment_review_details and pass its root to bind. bind searches that root for
 * every id in a fixed order and builds the instance only when all required views are present. If a
 * required view is missing, bind throws with that view's resource name. imageViewMenu is the one
 * view allowed to be absent, so it is the only field that can hold null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentReviewDetailsBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout that bind was given; every other field refers to a view found
   * beneath it, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLiked;

  /**
   * bind fills this field without a null check, so it is null whenever the layout has no view with
   * this id; check it before every use.
   */
  @Nullable
  public final ImageView imageViewMenu;

  @NonNull
  public final CircleImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewSingle;

  @NonNull
  public final ImageView imageViewTrail;

  @NonNull
  public final ConstraintLayout imagesLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView textViewAttachedRecording;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDetailsBack;

  @NonNull
  public final TextView textViewLikesNumber;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final TextView textViewSeeTranslation;

  @NonNull
  public final TextView textViewTrackedTrail;

  @NonNull
  public final TextView textViewTrailLocation;

  @NonNull
  public final TextView textViewTrailName;

  @NonNull
  public final CardView trailTrackedLayout;

  private FragmentReviewDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLiked, @Nullable ImageView imageViewMenu,
      @NonNull CircleImageView imageViewProfile, @NonNull ImageView imageViewSingle,
      @NonNull ImageView imageViewTrail, @NonNull ConstraintLayout imagesLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ScaleRatingBar ratingBar,
      @NonNull RecyclerView recyclerViewImages, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TextView textViewAttachedRecording, @NonNull TextView textViewDate,
      @NonNull TextView textViewDetailsBack, @NonNull TextView textViewLikesNumber,
      @NonNull TextView textViewName, @NonNull TextView textViewReview,
      @NonNull TextView textViewSeeTranslation, @NonNull TextView textViewTrackedTrail,
      @NonNull TextView textViewTrailLocation, @NonNull TextView textViewTrailName,
      @NonNull CardView trailTrackedLayout) {
    this.rootView = rootView;
    this.imageViewLiked = imageViewLiked;
    this.imageViewMenu = imageViewMenu;
    this.imageViewProfile = imageViewProfile;
    this.imageViewSingle = imageViewSingle;
    this.imageViewTrail = imageViewTrail;
    this.imagesLayout = imagesLayout;
    this.nestedScrollView = nestedScrollView;
    this.ratingBar = ratingBar;
    this.recyclerViewImages = recyclerViewImages;
    this.shimmerContainer = shimmerContainer;
    this.textViewAttachedRecording = textViewAttachedRecording;
    this.textViewDate = textViewDate;
    this.textViewDetailsBack = textViewDetailsBack;
    this.textViewLikesNumber = textViewLikesNumber;
    this.textViewName = textViewName;
    this.textViewReview = textViewReview;
    this.textViewSeeTranslation = textViewSeeTranslation;
    this.textViewTrackedTrail = textViewTrackedTrail;
    this.textViewTrailLocation = textViewTrailLocation;
    this.textViewTrailName = textViewTrailName;
    this.trailTrackedLayout = trailTrackedLayout;
  }

  /**
   * Returns the same root object on every call; nothing here reinflates or replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree gets no layout params from a parent and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so it can build layout params for the root, but
   * attachment is always false there and is done by addView below when requested. bind then runs
   * on the root either way, so a missing view throws even after the root has been added.
   */
  @NonNull
  public static FragmentReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView for one id. The first required id with no match
   * ends the search, and later ids are never looked up.
   */
  @NonNull
  public static FragmentReviewDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the message below is built from it.
    int id;
    // Every break in this block jumps past the return to the throw, so the block can only be left
    // normally by constructing the binding.
    missingId: {
      id = R.id.imageViewLiked;
      ImageView imageViewLiked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiked == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.imageViewMenu;
      // The result is passed on as is, so a missing menu view never ends bind early.
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);

      // Example: if the layout lacks imageViewProfile, this lookup returns null and id stays
      // R.id.imageViewProfile. The break then skips all remaining lookups, and the exception names
      // imageViewProfile, not a later view.
      id = R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewSingle;
      ImageView imageViewSingle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSingle == null) {
        break missingId;
      }

      id = R.id.imageViewTrail;
      ImageView imageViewTrail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrail == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      ConstraintLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.textViewAttachedRecording;
      TextView textViewAttachedRecording = ViewBindings.findChildViewById(rootView, id);
      if (textViewAttachedRecording == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDetailsBack;
      TextView textViewDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailsBack == null) {
        break missingId;
      }

      id = R.id.textViewLikesNumber;
      TextView textViewLikesNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikesNumber == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      id = R.id.textViewSeeTranslation;
      TextView textViewSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeTranslation == null) {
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

      id = R.id.trailTrackedLayout;
      CardView trailTrackedLayout = ViewBindings.findChildViewById(rootView, id);
      if (trailTrackedLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise this cast fails with
      // ClassCastException even though every child view was found.
      return new FragmentReviewDetailsBinding((ConstraintLayout) rootView, imageViewLiked,
          imageViewMenu, imageViewProfile, imageViewSingle, imageViewTrail, imagesLayout,
          nestedScrollView, ratingBar, recyclerViewImages, shimmerContainer,
          textViewAttachedRecording, textViewDate, textViewDetailsBack, textViewLikesNumber,
          textViewName, textViewReview, textViewSeeTranslation, textViewTrackedTrail,
          textViewTrailLocation, textViewTrailName, trailTrackedLayout);
    }
    // getResourceName turns the integer id into its full "package:type/entry" name, so the message
    // identifies the view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException rather than a null field, so the
    // failure happens at bind time and not at the first later use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
