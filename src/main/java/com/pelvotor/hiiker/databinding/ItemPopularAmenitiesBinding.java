/*
 * Binds the item_popular_amenities layout: a card, a marker image, a next image, a name and a
 * divider. inflate builds the tree and calls bind. bind finds five children by id, reuses the root
 * itself as mainLayout, and passes all six, with the root, to the private constructor. Because
 * mainLayout and rootView are the same object, getRoot and mainLayout can be used interchangeably.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemPopularAmenitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewMarker;

  @NonNull
  public final ImageView imageViewMarker;

  @NonNull
  public final ImageView imageViewNext;

  /**
   * Refers to the root itself, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewDivider;

  private ItemPopularAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewMarker, @NonNull ImageView imageViewMarker,
      @NonNull ImageView imageViewNext, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardViewMarker = cardViewMarker;
    this.imageViewMarker = imageViewMarker;
    this.imageViewNext = imageViewNext;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not parent, comes back; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_popular_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularAmenitiesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cardViewMarker;
      CardView cardViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMarker == null) {
        break missingId;
      }

      id = R.id.imageViewMarker;
      ImageView imageViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarker == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      // Taken from the root with no id check, so the missing-view path never names this field; the
      // cast throws ClassCastException if the root is another layout type.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // viewDivider is a plain View, so only its presence is checked, not its type.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemPopularAmenitiesBinding((ConstraintLayout) rootView, cardViewMarker,
          imageViewMarker, imageViewNext, mainLayout, textViewName, viewDivider);
    }
    // id is the last value set before the break; for example, it is R.id.viewDivider if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
