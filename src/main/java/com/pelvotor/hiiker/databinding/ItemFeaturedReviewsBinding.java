/*
 * Binds the item_featured_reviews layout, whose root is a CardView, to nine typed view fields.
 * inflate creates the tree and passes its root to bind. bind resolves eight children by id in a
 * fixed order and takes mainLayout as the root itself. If any lookup returns null, the binding is
 * not built and a NullPointerException names the id that failed. Views that appear after the first
 * missing one are never checked, so a layout missing several views reports only one at a time.
 * After construction the fields are final and nothing in the class changes them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFeaturedReviewsBinding implements ViewBinding {
  /**
   * The same CardView instance is also published as mainLayout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final ImageView imageViewMapBackground;

  @NonNull
  public final CircleImageView imageViewUser;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final TextView textViewTrail;

  @NonNull
  public final TextView textViewUserName;

  private ItemFeaturedReviewsBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewGradient, @NonNull ImageView imageViewImage,
      @NonNull ImageView imageViewMap, @NonNull ImageView imageViewMapBackground,
      @NonNull CircleImageView imageViewUser, @NonNull CardView mainLayout,
      @NonNull TextView textViewReview, @NonNull TextView textViewTrail,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewGradient = imageViewGradient;
    this.imageViewImage = imageViewImage;
    this.imageViewMap = imageViewMap;
    this.imageViewMapBackground = imageViewMapBackground;
    this.imageViewUser = imageViewUser;
    this.mainLayout = mainLayout;
    this.textViewReview = textViewReview;
    this.textViewTrail = textViewTrail;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the add to parent happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null check jumps out of this block to the error path, leaving id set to the view that
    // could not be found.
    missingId: {
      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.imageViewMapBackground;
      ImageView imageViewMapBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapBackground == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      // The field type makes the lookup cast its result to CircleImageView, from the de.hdodenhof
      // library, so a plain ImageView under this id would throw ClassCastException instead of the
      // missing-view error.
      CircleImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so it must be a CardView or this line throws
      // ClassCastException.
      CardView mainLayout = (CardView) rootView;

      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      id = R.id.textViewTrail;
      TextView textViewTrail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrail == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups have returned non-null views.
      return new ItemFeaturedReviewsBinding((CardView) rootView, imageViewGradient, imageViewImage,
          imageViewMap, imageViewMapBackground, imageViewUser, mainLayout, textViewReview,
          textViewTrail, textViewUserName);
    }
    // getResourceName turns the int id into a readable name; for example, a missing review text
    // gives the textViewReview entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
