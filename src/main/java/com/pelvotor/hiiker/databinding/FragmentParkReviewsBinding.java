/*
 * Wraps the views of the fragment_park_reviews layout: a background image, a see-more TextView,
 * two ConstraintLayouts for the with-items and no-items states, a RecyclerView and a shimmer
 * container. inflate builds the tree and defers to bind. bind verifies all six children in order
 * and throws on the first one it cannot find.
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

public final class FragmentParkReviewsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; always a ConstraintLayout because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buttonSeeMore;

  @NonNull
  public final ConstraintLayout itemsLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final RecyclerView recyclerViewReviews;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Only bind calls this, once all six children have been found.
   */
  private FragmentParkReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView buttonSeeMore,
      @NonNull ConstraintLayout itemsLayout, @NonNull ConstraintLayout noItemsLayout,
      @NonNull RecyclerView recyclerViewReviews, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.background = background;
    this.buttonSeeMore = buttonSeeMore;
    this.itemsLayout = itemsLayout;
    this.noItemsLayout = noItemsLayout;
    this.recyclerViewReviews = recyclerViewReviews;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentParkReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with a non-null parent the inflater
    // still uses it to create matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_park_reviews, parent, false);
    // Needs a non-null parent; a null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkReviewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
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

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentParkReviewsBinding((ConstraintLayout) rootView, background, buttonSeeMore,
          itemsLayout, noItemsLayout, recyclerViewReviews, shimmerLayout);
    }
    // Example: if noItemsLayout is missing, the message is the fixed prefix followed by its
    // resource name, ending in id/noItemsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
