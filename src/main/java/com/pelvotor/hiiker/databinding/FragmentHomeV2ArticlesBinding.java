/*
 * Binds the fragment_home_v2_articles layout, whose root is a ConstraintLayout, to typed final
 * fields. One of them, noInternetLayout, is a nested binding built from an included view. bind
 * takes homeArticlesFragment from the root itself, then finds the remaining views by id in field
 * order. It throws on the first required one it cannot find. Both inflate methods end in bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentHomeV2ArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeArticlesFragment;

  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final RecyclerView recyclerViewArticles;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentHomeV2ArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeArticlesFragment,
      @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull RecyclerView recyclerViewArticles, @NonNull ProgressBar scrollProgress,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.homeArticlesFragment = homeArticlesFragment;
    this.noInternetLayout = noInternetLayout;
    this.recyclerViewArticles = recyclerViewArticles;
    this.scrollProgress = scrollProgress;
    this.shimmerLayout = shimmerLayout;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2ArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2ArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent adds the root by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_v2_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2ArticlesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Taken by cast instead of a lookup because it is the root itself. No id check applies to
      // it, and a root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout homeArticlesFragment = (ConstraintLayout) rootView;

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // Made only after the null check, so the nested bind never gets null from here.
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.recyclerViewArticles;
      RecyclerView recyclerViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticles == null) {
        break missingId;
      }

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

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as homeArticlesFragment.
      return new FragmentHomeV2ArticlesBinding((ConstraintLayout) rootView, homeArticlesFragment,
          binding_noInternetLayout, recyclerViewArticles, scrollProgress, shimmerLayout,
          swipeLayout);
    }
    // id names the first required lookup that failed. If noInternetLayout is missing, the message
    // ends in id/noInternetLayout, and later views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
