/*
 * Binds the views of the planned-hikes fragment layout to typed final fields, so callers reach
 * each view without looking it up again. The inflate methods turn the layout resource into a view
 * tree, optionally attach it to a parent, and hand it to bind. bind looks up each required child
 * by id in a fixed order, wraps two included sub-layouts in their own binding classes, and builds
 * the instance through the private constructor. If any required view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * once and is non-null as long as bind's checks passed.
 */
public final class FragmentPlannedHikesBinding implements ViewBinding {
  /**
   * Holds the same object as mainLayout, because bind passes the root view for both; getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonPlanAHike;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final Guideline guideline70;

  /**
   * Typed as a plain View rather than ImageView, so callers get only View methods unless they cast
   * it.
   */
  @NonNull
  public final View imageViewMenu;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imageViewViewNew;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Holds a nested binding rather than a view; the included layout's own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final RecyclerView recyclerViewPlannedHikes;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Like noInternetLayout, this is the binding of an included layout, built by
   * LayoutSyncingBinding.bind during bind.
   */
  @NonNull
  public final LayoutSyncingBinding syncingLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNoHikes;

  @NonNull
  public final TextView textViewNoResults;

  @NonNull
  public final TextView textViewSelectAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only stores its arguments and checks none of them; non-null values depend on bind having
   * rejected every missing view first.
   */
  private FragmentPlannedHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Button buttonDelete, @NonNull Button buttonPlanAHike,
      @NonNull ConstraintLayout deleteButtonLayout, @NonNull Group deleteGroup,
      @NonNull ConstraintLayout deleteLayout, @NonNull Guideline guideline70,
      @NonNull View imageViewMenu, @NonNull ImageView imageViewShare,
      @NonNull ImageView imageViewViewNew, @NonNull ConstraintLayout mainLayout,
      @NonNull LayoutNoInternetBinding noInternetLayout, @NonNull ConstraintLayout noItemsLayout,
      @NonNull RecyclerView recyclerViewPlannedHikes, @NonNull ProgressBar scrollProgress,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull LayoutSyncingBinding syncingLayout, @NonNull TextView textViewBack,
      @NonNull TextView textViewCancel, @NonNull TextView textViewMessage,
      @NonNull TextView textViewNoHikes, @NonNull TextView textViewNoResults,
      @NonNull TextView textViewSelectAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.background = background;
    this.buttonDelete = buttonDelete;
    this.buttonPlanAHike = buttonPlanAHike;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteGroup = deleteGroup;
    this.deleteLayout = deleteLayout;
    this.guideline70 = guideline70;
    this.imageViewMenu = imageViewMenu;
    this.imageViewShare = imageViewShare;
    this.imageViewViewNew = imageViewViewNew;
    this.mainLayout = mainLayout;
    this.noInternetLayout = noInternetLayout;
    this.noItemsLayout = noItemsLayout;
    this.recyclerViewPlannedHikes = recyclerViewPlannedHikes;
    this.scrollProgress = scrollProgress;
    this.shimmerLayout = shimmerLayout;
    this.swipeLayout = swipeLayout;
    this.syncingLayout = syncingLayout;
    this.textViewBack = textViewBack;
    this.textViewCancel = textViewCancel;
    this.textViewMessage = textViewMessage;
    this.textViewNoHikes = textViewNoHikes;
    this.textViewNoResults = textViewNoResults;
    this.textViewSelectAll = textViewSelectAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, which is the inflated or passed-in view and not the
    // parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentPlannedHikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent to the inflater but always with attachToParent false, so layout parameters
    // fit the parent type while attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_planned_hikes, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root rather than the parent, so the binding's root stays the layout
    // itself even after it has been attached.
    return bind(root);
  }

  /**
   * The rootView must be a ConstraintLayout, or the cast for mainLayout throws a
   * ClassCastException; the id lookups search the descendants of rootView.
   */
  @NonNull
  public static FragmentPlannedHikesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // with id still set to the view that failed. For example, if buttonDelete is missing, the
    // lookups stop there and the exception names buttonDelete, even if later views are also
    // absent.
    missingId: {
      id = R.id.background;
      // findChildViewById returns null when no descendant has the id, and each null check below
      // turns that result into a break.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonPlanAHike;
      Button buttonPlanAHike = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlanAHike == null) {
        break missingId;
      }

      id = R.id.deleteButtonLayout;
      ConstraintLayout deleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.deleteGroup;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      ConstraintLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.guideline70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      View imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageViewViewNew;
      ImageView imageViewViewNew = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewNew == null) {
        break missingId;
      }

      // mainLayout is not looked up by id; it is the root itself, so id is not updated and a wrong
      // root type fails here with a cast error instead of the missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // Binding the include can throw on its own if a view inside the included layout is missing;
      // that exception propagates unchanged, not through the path below.
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlannedHikes;
      RecyclerView recyclerViewPlannedHikes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlannedHikes == null) {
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

      id = R.id.syncingLayout;
      View syncingLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncingLayout == null) {
        break missingId;
      }
      // The syncing include is bound only after its container view was found, so a missing
      // container is still reported by this class's message.
      LayoutSyncingBinding binding_syncingLayout = LayoutSyncingBinding.bind(syncingLayout);

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewNoHikes;
      TextView textViewNoHikes = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHikes == null) {
        break missingId;
      }

      id = R.id.textViewNoResults;
      TextView textViewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResults == null) {
        break missingId;
      }

      id = R.id.textViewSelectAll;
      TextView textViewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and mainLayout return the same
      // object.
      return new FragmentPlannedHikesBinding((ConstraintLayout) rootView, background, buttonDelete,
          buttonPlanAHike, deleteButtonLayout, deleteGroup, deleteLayout, guideline70,
          imageViewMenu, imageViewShare, imageViewViewNew, mainLayout, binding_noInternetLayout,
          noItemsLayout, recyclerViewPlannedHikes, scrollProgress, shimmerLayout, swipeLayout,
          binding_syncingLayout, textViewBack, textViewCancel, textViewMessage, textViewNoHikes,
          textViewNoResults, textViewSelectAll, textViewTitle);
    }
    // Reached only through a break, and id then holds the failing lookup's id; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that handle missing views must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
