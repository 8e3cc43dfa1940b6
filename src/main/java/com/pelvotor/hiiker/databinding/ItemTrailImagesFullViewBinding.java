/*
 * Holds the views of the item_trail_images_full_view layout: a main image, a close icon, a round
 * avatar from the CircleImageView library, a progress bar, and name and date texts, all under one
 * ConstraintLayout. inflate creates the tree from the layout resource and hands its root to bind.
 * bind checks for each of the six children in field order and builds the holder only when all of
 * them are found. The first absent child stops binding with an exception. After binding, callers
 * work only through the final fields and getRoot.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrailImagesFullViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final CircleImageView imageViewUser;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewName;

  private ItemTrailImagesFullViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewClose,
      @NonNull CircleImageView imageViewUser, @NonNull ProgressBar progress,
      @NonNull TextView textViewDate, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewClose = imageViewClose;
    this.imageViewUser = imageViewUser;
    this.progress = progress;
    this.textViewDate = textViewDate;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailImagesFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building the views with no container, so no parent layout params apply and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailImagesFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself instead of the parent;
    // attaching, if wanted, happens on the next step.
    View root = inflater.inflate(R.layout.item_trail_images_full_view, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null, because attachToParent true adds the root to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailImagesFullViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are absent, the one reported is the
      // earliest in this sequence; imageView is reported before imageViewClose.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      // findChildViewById is generic, so the assignment fixes the result type; a view with this id
      // that is not a CircleImageView fails the cast instead of returning null.
      CircleImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      return new ItemTrailImagesFullViewBinding((ConstraintLayout) rootView, imageView,
          imageViewClose, imageViewUser, progress, textViewDate, textViewName);
    }
    // At this point id holds the id of the failed lookup, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
