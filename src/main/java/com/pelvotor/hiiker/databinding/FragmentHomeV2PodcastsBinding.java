/*
 * Maps the fragment_home_v2_podcasts layout onto three typed fields: a RecyclerView, a ProgressBar
 * and a ShimmerFrameLayout. A caller gets an instance only through inflate or bind. inflate
 * creates the views and delegates, while bind accepts a root built elsewhere. bind checks the
 * children in declaration order and builds the holder once all three are present; otherwise it
 * throws with the name of the first absent id. getRoot returns the cast root so it can be attached
 * or shown.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentHomeV2PodcastsBinding implements ViewBinding {
  /**
   * Kept from bind's argument after a cast to ConstraintLayout. The layout's root element must be
   * of that type, or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPodcasts;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentHomeV2PodcastsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPodcasts, @NonNull ProgressBar scrollProgress,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.recyclerViewPodcasts = recyclerViewPodcasts;
    this.scrollProgress = scrollProgress;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2PodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no container. The resulting root has no parent-derived layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2PodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, and attachToParent is applied afterwards with addView.
    // A true flag with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.fragment_home_v2_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2PodcastsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; id holds the last one tried, so it names the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewPodcasts;
      RecyclerView recyclerViewPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPodcasts == null) {
        break missingId;
      }

      // The type comes from the assignment target: findChildViewById is generic, so a view with
      // this id that is not a ProgressBar fails with ClassCastException here.
      id = R.id.scrollProgress;
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgress == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentHomeV2PodcastsBinding((ConstraintLayout) rootView, recyclerViewPodcasts,
          scrollProgress, shimmerLayout);
    }
    // id still names the lookup that broke out. For example, a missing scrollProgress produces
    // "Missing required view with ID: " plus its package:id/scrollProgress resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
