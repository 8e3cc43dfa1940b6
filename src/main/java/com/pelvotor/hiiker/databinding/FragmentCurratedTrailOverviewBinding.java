/*
 * Binds the fragment_currated_trail_overview layout to typed fields: an app bar, a coordinator, a
 * fragment container, a pager, three image views, a pull-down layout, two recycler views, a
 * shimmer layout and a text view. The inflate overloads create the tree from the layout resource
 * and pass its root to bind. bind finds every child by id and hands them to the private
 * constructor, and it can also be applied to a tree inflated elsewhere. Every one of the twelve
 * views is required, so a successful bind yields no null fields, and the first absent view aborts
 * with a NullPointerException naming its resource.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentCurratedTrailOverviewBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot. bind casts the root to ConstraintLayout, so
   * a tree with another root class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final FragmentContainerView curatedTrailNavGraph;

  @NonNull
  public final ViewPager2 fullScreenViewPager;

  @NonNull
  public final ImageView imageViewComplete;

  @NonNull
  public final ImageView imageViewCompleted;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final PullDownLayout pullDownLayout;

  /**
   * recyclerViewTabs and recyclerViewTrailOverview share a type and are told apart only by their
   * ids, so swapping ids in the layout would silently swap them here.
   */
  @NonNull
  public final RecyclerView recyclerViewTabs;

  @NonNull
  public final RecyclerView recyclerViewTrailOverview;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewBack;

  /**
   * Private so instances come only from bind, after all twelve lookups have succeeded.
   */
  private FragmentCurratedTrailOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull FragmentContainerView curatedTrailNavGraph, @NonNull ViewPager2 fullScreenViewPager,
      @NonNull ImageView imageViewComplete, @NonNull ImageView imageViewCompleted,
      @NonNull ImageView imageViewMenu, @NonNull PullDownLayout pullDownLayout,
      @NonNull RecyclerView recyclerViewTabs, @NonNull RecyclerView recyclerViewTrailOverview,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinateLayout = coordinateLayout;
    this.curatedTrailNavGraph = curatedTrailNavGraph;
    this.fullScreenViewPager = fullScreenViewPager;
    this.imageViewComplete = imageViewComplete;
    this.imageViewCompleted = imageViewCompleted;
    this.imageViewMenu = imageViewMenu;
    this.pullDownLayout = pullDownLayout;
    this.recyclerViewTabs = recyclerViewTabs;
    this.recyclerViewTrailOverview = recyclerViewTrailOverview;
    this.shimmerLayout = shimmerLayout;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so layout params can be built for the root, then attaches manually if
    // asked. parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_currated_trail_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve ids in declaration order. A view found under an id but of a different class
   * fails the implicit cast on assignment with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public static FragmentCurratedTrailOverviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id, which is reported below.
    int id;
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

      id = R.id.curatedTrailNavGraph;
      FragmentContainerView curatedTrailNavGraph = ViewBindings.findChildViewById(rootView, id);
      if (curatedTrailNavGraph == null) {
        break missingId;
      }

      id = R.id.fullScreenViewPager;
      ViewPager2 fullScreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewPager == null) {
        break missingId;
      }

      id = R.id.imageViewComplete;
      ImageView imageViewComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComplete == null) {
        break missingId;
      }

      id = R.id.imageViewCompleted;
      ImageView imageViewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompleted == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.pullDownLayout;
      PullDownLayout pullDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullDownLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewTabs;
      RecyclerView recyclerViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTabs == null) {
        break missingId;
      }

      id = R.id.recyclerViewTrailOverview;
      RecyclerView recyclerViewTrailOverview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrailOverview == null) {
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

      // Reached only when every lookup succeeded; the cast of rootView is where a root of another
      // class fails.
      return new FragmentCurratedTrailOverviewBinding((ConstraintLayout) rootView, appBar,
          coordinateLayout, curatedTrailNavGraph, fullScreenViewPager, imageViewComplete,
          imageViewCompleted, imageViewMenu, pullDownLayout, recyclerViewTabs,
          recyclerViewTrailOverview, shimmerLayout, textViewBack);
    }
    // id holds the first failing lookup. Example: with pullDownLayout and shimmerLayout both
    // absent, the block exits at pullDownLayout, so only that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
