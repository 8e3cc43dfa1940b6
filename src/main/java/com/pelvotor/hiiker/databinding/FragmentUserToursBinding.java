/*
 * Wraps the view tree inflated from the fragment_user_tours layout and exposes six of its views,
 * plus the root, as typed final fields. The inflate overloads build the tree and hand its root to
 * bind. bind looks up each view by ID among the root's children and stops at the first one that is
 * missing. Only when all six are found does it call the private constructor, so callers get the
 * references once per binding.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

/**
 * Instances come only from bind, since the constructor is private. Every field except the root is
 * public, so callers read the views directly.
 */
public final class FragmentUserToursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the included no-internet layout, not a raw view. bind wraps the
   * found child through LayoutNoInternetBinding.bind.
   */
  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final RecyclerView recyclerViewTours;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentUserToursBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull RecyclerView recyclerViewTours, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.recyclerViewTours = recyclerViewTours;
    this.shimmerContainer = shimmerContainer;
    this.swipeLayout = swipeLayout;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static FragmentUserToursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserToursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards. This still
    // resolves layout params against parent, and the attach step stays here. A true flag requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_user_tours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserToursBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.recyclerViewTours;
      RecyclerView recyclerViewTours = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTours == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // raises a ClassCastException here.
      return new FragmentUserToursBinding((ConstraintLayout) rootView, binding_noInternetLayout,
          recyclerViewTours, shimmerContainer, swipeLayout, textViewBack, textViewTitle);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form. For example, a missing
    // title view gives a message ending in id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
