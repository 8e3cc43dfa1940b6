/*
 * Holds typed references to the badge image, title and yes and no buttons of
 * activity_trail_completed_v_c. inflate inflates the layout unattached, adds it to parent itself
 * when asked and hands the root to bind. bind finds each required id in turn and builds the
 * binding only when all four exist, else throws a NullPointerException naming the first one
 * missing.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds activity_trail_completed_v_c, which requires badgeImageView, noButton, titleTextView and
 * yesButton under a ConstraintLayout root.
 */
public final class ActivityTrailCompletedVCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button yesButton;

  private ActivityTrailCompletedVCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImageView, @NonNull Button noButton, @NonNull TextView titleTextView,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.noButton = noButton;
    this.titleTextView = titleTextView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailCompletedVCBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and the caller must add getRoot where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailCompletedVCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false when attaching, since inflating with true returns parent, not the layout's root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_trail_completed_v_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailCompletedVCBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badgeImageView, noButton, titleTextView, yesButton; a missing noButton breaks
    // out with id at R.id.noButton, and titleTextView and yesButton are not checked.
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new ActivityTrailCompletedVCBinding((ConstraintLayout) rootView, badgeImageView,
          noButton, titleTextView, yesButton);
    }
    // getResourceName gives the missing id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
