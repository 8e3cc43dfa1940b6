/*
 * Binds the upcoming-hikes layout: a required RecyclerView, a shimmer container and two TextViews,
 * plus one optional ProgressBar. inflate creates the view tree and passes its root to bind. bind
 * checks the required children in order and throws with the first missing id's resource name. It
 * stores the optional view whether or not it was found.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

@SuppressWarnings("all")
public final class FragmentUpcomingHikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The required fields on a built binding are never null; only scrollProgress may be.
   */
  @NonNull
  public final RecyclerView recyclerViewUpcomingHikes;

  /**
   * This is null when the layout has no child with this id, so callers must test it before use,
   * unlike every other field here.
   */
  @Nullable
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentUpcomingHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewUpcomingHikes, @Nullable ProgressBar scrollProgress,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewUpcomingHikes = recyclerViewUpcomingHikes;
    this.scrollProgress = scrollProgress;
    this.shimmerContainer = shimmerContainer;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingHikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToParent set to true needs a non-null parent,
    // because the view is added by hand.
    View root = inflater.inflate(R.layout.fragment_upcoming_hikes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingHikesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The required lookups keep the constructor's order, so the first missing one among
      // recyclerViewUpcomingHikes, shimmerContainer, textViewBack and textViewTitle is the one
      // reported.
      id = R.id.recyclerViewUpcomingHikes;
      RecyclerView recyclerViewUpcomingHikes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpcomingHikes == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, R.id.scrollProgress);

      // The optional lookup above neither sets id nor breaks, so a missing scrollProgress never
      // reaches the throw. Here id moves on before the next required check.
      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // scrollProgress is passed through as found, null included. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentUpcomingHikesBinding((ConstraintLayout) rootView,
          recyclerViewUpcomingHikes, scrollProgress, shimmerContainer, textViewBack, textViewTitle);
    }
    // This is reached only through a break, for example a missing shimmerContainer gives a message
    // ending in ":id/shimmerContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
