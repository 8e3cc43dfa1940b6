/*
 * Binds the fragment_currated_trail_reviews layout to typed fields for its rating bars, recycler
 * view, shimmer layout, background, container layouts and text views. The inflate overloads
 * inflate that resource and forward the root to bind. bind resolves the twelve children by id and
 * hands them to the private constructor. All twelve are required, so a bound instance has no null
 * fields, while an incomplete tree raises a NullPointerException naming the first view it lacks.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentCurratedTrailReviewsBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot; bind casts it to ConstraintLayout, so the layout's root
   * must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buttonSeeMore;

  /**
   * itemsLayout and noItemsLayout are distinct required children; both must exist even though a
   * caller may show only one at a time.
   */
  @NonNull
  public final ConstraintLayout itemsLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  /**
   * ratingBarReview and ratingBarReviewFirst are two separate ScaleRatingBar instances, each
   * looked up by its own id.
   */
  @NonNull
  public final ScaleRatingBar ratingBarReview;

  @NonNull
  public final ScaleRatingBar ratingBarReviewFirst;

  @NonNull
  public final View ratingView;

  @NonNull
  public final RecyclerView recyclerViewReviews;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewLeaveReview;

  @NonNull
  public final TextView textViewLeaveReviewFirst;

  @NonNull
  public final TextView textViewSort;

  /**
   * Private so instances come only from bind, once every lookup has succeeded.
   */
  private FragmentCurratedTrailReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView buttonSeeMore,
      @NonNull ConstraintLayout itemsLayout, @NonNull ConstraintLayout noItemsLayout,
      @NonNull ScaleRatingBar ratingBarReview, @NonNull ScaleRatingBar ratingBarReviewFirst,
      @NonNull View ratingView, @NonNull RecyclerView recyclerViewReviews,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView textViewLeaveReview,
      @NonNull TextView textViewLeaveReviewFirst, @NonNull TextView textViewSort) {
    this.rootView = rootView;
    this.background = background;
    this.buttonSeeMore = buttonSeeMore;
    this.itemsLayout = itemsLayout;
    this.noItemsLayout = noItemsLayout;
    this.ratingBarReview = ratingBarReview;
    this.ratingBarReviewFirst = ratingBarReviewFirst;
    this.ratingView = ratingView;
    this.recyclerViewReviews = recyclerViewReviews;
    this.shimmerLayout = shimmerLayout;
    this.textViewLeaveReview = textViewLeaveReview;
    this.textViewLeaveReviewFirst = textViewLeaveReviewFirst;
    this.textViewSort = textViewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's layout params, and attachment happens
    // by hand. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_currated_trail_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in declaration order and stops at the first one absent. A found view
   * of the wrong class throws ClassCastException on assignment instead.
   */
  @NonNull
  public static FragmentCurratedTrailReviewsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonSeeMore;
      TextView buttonSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeMore == null) {
        break missingId;
      }

      id = R.id.itemsLayout;
      ConstraintLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.ratingBarReview;
      ScaleRatingBar ratingBarReview = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarReview == null) {
        break missingId;
      }

      id = R.id.ratingBarReviewFirst;
      ScaleRatingBar ratingBarReviewFirst = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarReviewFirst == null) {
        break missingId;
      }

      id = R.id.ratingView;
      View ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.recyclerViewReviews;
      RecyclerView recyclerViewReviews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReviews == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewLeaveReview;
      TextView textViewLeaveReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeaveReview == null) {
        break missingId;
      }

      id = R.id.textViewLeaveReviewFirst;
      TextView textViewLeaveReviewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeaveReviewFirst == null) {
        break missingId;
      }

      id = R.id.textViewSort;
      TextView textViewSort = ViewBindings.findChildViewById(rootView, id);
      if (textViewSort == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentCurratedTrailReviewsBinding((ConstraintLayout) rootView, background,
          buttonSeeMore, itemsLayout, noItemsLayout, ratingBarReview, ratingBarReviewFirst,
          ratingView, recyclerViewReviews, shimmerLayout, textViewLeaveReview,
          textViewLeaveReviewFirst, textViewSort);
    }
    // id is the first failing lookup. Example: if ratingView and textViewSort are both missing,
    // the exit happens at ratingView, so only its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
