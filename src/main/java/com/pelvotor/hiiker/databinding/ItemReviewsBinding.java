/*
 * Binds a review row: twelve child views looked up by ID (icons, a circular profile image, a
 * rating bar, an image list and several text views) plus mainLayout, which is the root. bind walks
 * the IDs in a fixed order inside a labeled block, recording each ID before its lookup. A break
 * then leads to one exception naming the first missing view. Both inflate overloads funnel into
 * bind, and the final fields keep the binding tied to one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLiked;

  @NonNull
  public final ImageView imageViewMenu;

  /**
   * The lookup's generic result is assigned to CircleImageView, so a view with this ID but another
   * class throws ClassCastException instead of failing the null check.
   */
  @NonNull
  public final CircleImageView imageViewProfile;

  /**
   * Same object as the private rootView, exposed under a public name.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Only the RecyclerView itself is held; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final TextView textViewAttachedRecording;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewLikesNumber;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final TextView textViewSeeTranslation;

  @NonNull
  public final TextView textViewShow;

  private ItemReviewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewLiked,
      @NonNull ImageView imageViewMenu, @NonNull CircleImageView imageViewProfile,
      @NonNull ConstraintLayout mainLayout, @NonNull ScaleRatingBar ratingBar,
      @NonNull RecyclerView recyclerViewImages, @NonNull TextView textViewAttachedRecording,
      @NonNull TextView textViewDate, @NonNull TextView textViewLikesNumber,
      @NonNull TextView textViewName, @NonNull TextView textViewReview,
      @NonNull TextView textViewSeeTranslation, @NonNull TextView textViewShow) {
    this.rootView = rootView;
    this.imageViewLiked = imageViewLiked;
    this.imageViewMenu = imageViewMenu;
    this.imageViewProfile = imageViewProfile;
    this.mainLayout = mainLayout;
    this.ratingBar = ratingBar;
    this.recyclerViewImages = recyclerViewImages;
    this.textViewAttachedRecording = textViewAttachedRecording;
    this.textViewDate = textViewDate;
    this.textViewLikesNumber = textViewLikesNumber;
    this.textViewName = textViewName;
    this.textViewReview = textViewReview;
    this.textViewSeeTranslation = textViewSeeTranslation;
    this.textViewShow = textViewShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved; pass the real parent when one
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the review layout itself, then attached by hand. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either succeeds or breaks out to the throw, so the return is reached only
    // when all twelve views exist.
    missingId: {
      id = R.id.imageViewLiked;
      ImageView imageViewLiked = ViewBindings.findChildViewById(rootView, R.id.imageViewLiked);
      if (imageViewLiked == null) {
        break missingId;
      }
      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, R.id.imageViewMenu);
      if (imageViewMenu == null) {
        break missingId;
      }
      id = R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, R.id.imageViewProfile);
      if (imageViewProfile == null) {
        break missingId;
      }
      // This cast does not change id. A failed cast escapes as ClassCastException, not through the
      // missing-view path, and the next lookup still sets id to R.id.ratingBar first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;
      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, R.id.recyclerViewImages);
      if (recyclerViewImages == null) {
        break missingId;
      }
      id = R.id.textViewAttachedRecording;
      TextView textViewAttachedRecording = ViewBindings.findChildViewById(rootView, R.id.textViewAttachedRecording);
      if (textViewAttachedRecording == null) {
        break missingId;
      }
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, R.id.textViewDate);
      if (textViewDate == null) {
        break missingId;
      }
      id = R.id.textViewLikesNumber;
      TextView textViewLikesNumber = ViewBindings.findChildViewById(rootView, R.id.textViewLikesNumber);
      if (textViewLikesNumber == null) {
        break missingId;
      }
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, R.id.textViewName);
      if (textViewName == null) {
        break missingId;
      }
      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, R.id.textViewReview);
      if (textViewReview == null) {
        break missingId;
      }
      id = R.id.textViewSeeTranslation;
      TextView textViewSeeTranslation = ViewBindings.findChildViewById(rootView, R.id.textViewSeeTranslation);
      if (textViewSeeTranslation == null) {
        break missingId;
      }
      id = R.id.textViewShow;
      TextView textViewShow = ViewBindings.findChildViewById(rootView, R.id.textViewShow);
      if (textViewShow == null) {
        break missingId;
      }
      // rootView is cast again here; it and mainLayout end up as the same view.
      return new ItemReviewsBinding((ConstraintLayout) rootView, imageViewLiked, imageViewMenu,
          imageViewProfile, mainLayout, ratingBar, recyclerViewImages, textViewAttachedRecording,
          textViewDate, textViewLikesNumber, textViewName, textViewReview, textViewSeeTranslation,
          textViewShow);
    }
    // Example: if textViewLikesNumber is missing, id holds R.id.textViewLikesNumber. The message
    // ends with that resource's full name, and the later text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
