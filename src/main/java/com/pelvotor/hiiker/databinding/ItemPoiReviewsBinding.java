/*
 * Binds the item_poi_reviews layout, exposing a ScaleRatingBar from a third-party rating library
 * and three text views. inflate builds the tree and hands its root to bind. bind finds the four
 * children by id in field order and passes them, with the root, to the private constructor. The
 * fields are final, so one binding always points at the views of one inflated row.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ItemPoiReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ScaleRatingBar, so the layout must declare that class or a subclass at this id; any
   * other widget there makes bind throw ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReview;

  private ItemPoiReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView textViewDate,
      @NonNull TextView textViewName, @NonNull TextView textViewReview) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.textViewDate = textViewDate;
    this.textViewName = textViewName;
    this.textViewReview = textViewReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the row root; attachToParent true calls addView
    // on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_poi_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiReviewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are absent the message names the rating bar
      // first.
      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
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

      return new ItemPoiReviewsBinding((ConstraintLayout) rootView, ratingBar, textViewDate,
          textViewName, textViewReview);
    }
    // For example, a missing review text gives "Missing required view with ID:
    // <package>:id/textViewReview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
