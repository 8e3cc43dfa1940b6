/*
 * Holds typed references to the views of the fragment_park_overview layout, so callers reach them
 * without repeated lookups. A caller either uses an inflate method, which builds the view tree and
 * passes its root to bind, or calls bind on a tree it already has. bind looks up nine child views
 * in a fixed order. It either returns a binding whose fields are all non-null or throws, naming
 * the first id it could not find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class FragmentParkOverviewBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot; bind casts it to ConstraintLayout before it is
   * stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final ViewPager2 fullScreenViewPager;

  @NonNull
  public final FragmentContainerView parksNavFragment;

  @NonNull
  public final PullDownLayout pullDownLayout;

  @NonNull
  public final RecyclerView recyclerViewParkOverview;

  @NonNull
  public final RecyclerView recyclerViewTabs;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewBack;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentParkOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull ViewPager2 fullScreenViewPager, @NonNull FragmentContainerView parksNavFragment,
      @NonNull PullDownLayout pullDownLayout, @NonNull RecyclerView recyclerViewParkOverview,
      @NonNull RecyclerView recyclerViewTabs, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinateLayout = coordinateLayout;
    this.fullScreenViewPager = fullScreenViewPager;
    this.parksNavFragment = parksNavFragment;
    this.pullDownLayout = pullDownLayout;
    this.recyclerViewParkOverview = recyclerViewParkOverview;
    this.recyclerViewTabs = recyclerViewTabs;
    this.shimmerLayout = shimmerLayout;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the root is left detached.
   */
  @NonNull
  public static FragmentParkOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater only uses parent to build layout parameters and
    // returns the layout root itself rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_park_overview, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup stores its id before searching and breaks out of this labeled block on
    // null, so the code after the block knows which id failed; success returns from inside the
    // block.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.fullScreenViewPager;
      ViewPager2 fullScreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewPager == null) {
        break missingId;
      }

      id = R.id.parksNavFragment;
      FragmentContainerView parksNavFragment = ViewBindings.findChildViewById(rootView, id);
      if (parksNavFragment == null) {
        break missingId;
      }

      id = R.id.pullDownLayout;
      PullDownLayout pullDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullDownLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewParkOverview;
      RecyclerView recyclerViewParkOverview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParkOverview == null) {
        break missingId;
      }

      id = R.id.recyclerViewTabs;
      RecyclerView recyclerViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTabs == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentParkOverviewBinding((ConstraintLayout) rootView, appBar, coordinateLayout,
          fullScreenViewPager, parksNavFragment, pullDownLayout, recyclerViewParkOverview,
          recyclerViewTabs, shimmerLayout, textViewBack);
    }
    // Example: if recyclerViewTabs is absent, id still holds R.id.recyclerViewTabs and
    // getResourceName yields a name of the form package:id/recyclerViewTabs for the message; views
    // earlier in the order are checked first, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
