/*
 * Collects the views of the fragment_home_v2_community_hikes layout into one immutable holder: a
 * nested no-data binding, a RecyclerView and a ShimmerFrameLayout. The inflate methods create the
 * layout and delegate to bind, which searches the root for each child in turn. The no-data child
 * is turned into its own binding as soon as it is found, so the holder exposes that binding
 * instead of a bare View. A child missing at any step stops the process with an exception that
 * names its id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentHomeV2CommunityHikesBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. A root of another type throws
   * ClassCastException before any holder is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View. The child found under R.id.noDataLayout is passed to
   * LayoutNoDataBinding.bind before it is stored here.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerViewCommunityHikes;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentHomeV2CommunityHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding noDataLayout,
      @NonNull RecyclerView recyclerViewCommunityHikes,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.recyclerViewCommunityHikes = recyclerViewCommunityHikes;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2CommunityHikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2CommunityHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root can get layout params from the parent. Attaching
    // happens next, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_v2_community_hikes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2CommunityHikesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; id holds the last one tried, so it names the missing view.
    int id;
    missingId: {
      id = R.id.noDataLayout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup and before the RecyclerView is searched, so it
      // runs even if a later child turns out to be missing.
      LayoutNoDataBinding binding_noDataLayout = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.recyclerViewCommunityHikes;
      RecyclerView recyclerViewCommunityHikes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommunityHikes == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentHomeV2CommunityHikesBinding((ConstraintLayout) rootView,
          binding_noDataLayout, recyclerViewCommunityHikes, shimmerLayout);
    }
    // Only a break leads here. For example, with no shimmerLayout in the layout, id is
    // R.id.shimmerLayout, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
