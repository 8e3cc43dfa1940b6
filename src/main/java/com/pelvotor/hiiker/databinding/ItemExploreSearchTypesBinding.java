/*
 * Binds the item_explore_search_types layout to typed fields so callers reach its views without
 * repeated searches. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id, stops at the first one that is absent with a named error,
 * and otherwise returns an instance whose fields point straight at the views. The root must be a
 * ConstraintLayout, and mainLayout is that same root object rather than a separate child.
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

public final class ItemExploreSearchTypesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the same object as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewTrailImage;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewName;

  private ItemExploreSearchTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageViewTrailImage,
      @NonNull ImageView imageViewType, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewAddress, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewTrailImage = imageViewTrailImage;
    this.imageViewType = imageViewType;
    this.mainLayout = mainLayout;
    this.textViewAddress = textViewAddress;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreSearchTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreSearchTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach=false lets the inflater size layout params for that container
    // while still returning the layout root, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_explore_search_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreSearchTypesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls to the throw, with id still
    // holding the failed lookup's id.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewTrailImage;
      ImageView imageViewTrailImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrailImage == null) {
        break missingId;
      }

      id = R.id.imageViewType;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id lookup; a root of any other type throws
      // ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemExploreSearchTypesBinding((ConstraintLayout) rootView, cardView,
          imageViewTrailImage, imageViewType, mainLayout, textViewAddress, textViewName);
    }
    // If the type icon is missing, id is R.id.imageViewType and its package:type/entry name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
