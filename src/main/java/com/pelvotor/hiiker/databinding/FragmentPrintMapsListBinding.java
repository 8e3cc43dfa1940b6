/*
 * Binds the fragment_print_maps_list layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id beneath the root. Only when every
 * child is found does bind pass them, with the root, to the private constructor. A missing child
 * stops bind with a NullPointerException naming that id, so no partly filled instance is ever
 * created. Callers read the public final view fields, assigned once, or the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

/**
 * Holds one reference per id'd view in the layout; instances come only from bind, reached directly
 * or through either inflate overload.
 */
public final class FragmentPrintMapsListBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  /**
   * A ConstraintLayout Group helper, whose visibility setting is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ImageView imageViewNew;

  @NonNull
  public final RecyclerView recyclerViewPrintMaps;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewNoItems;

  @NonNull
  public final TextView textViewSelectAll;

  @NonNull
  public final TextView textViewTitle;

  private FragmentPrintMapsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDelete, @NonNull ConstraintLayout deleteButtonLayout,
      @NonNull Group deleteGroup, @NonNull ConstraintLayout deleteLayout,
      @NonNull ImageView imageViewMenu, @NonNull ImageView imageViewNew,
      @NonNull RecyclerView recyclerViewPrintMaps, @NonNull ProgressBar scrollProgress,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView textViewBack, @NonNull TextView textViewCancel,
      @NonNull TextView textViewNoItems, @NonNull TextView textViewSelectAll,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteGroup = deleteGroup;
    this.deleteLayout = deleteLayout;
    this.imageViewMenu = imageViewMenu;
    this.imageViewNew = imageViewNew;
    this.recyclerViewPrintMaps = recyclerViewPrintMaps;
    this.scrollProgress = scrollProgress;
    this.shimmerContainer = shimmerContainer;
    this.swipeLayout = swipeLayout;
    this.textViewBack = textViewBack;
    this.textViewCancel = textViewCancel;
    this.textViewNoItems = textViewNoItems;
    this.textViewSelectAll = textViewSelectAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller then places getRoot() wherever it is
   * needed.
   */
  @NonNull
  public static FragmentPrintMapsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintMapsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching: a given parent only supplies layout
    // parameters here, and the explicit addView below does the attaching, so the view is added
    // once.
    View root = inflater.inflate(R.layout.fragment_print_maps_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintMapsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup sits in this labelled block so that a null result can jump past the constructor
    // call to the error path with id still set to the failing lookup. The order of the steps only
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.buttonDelete;
      // findChildViewById returns null when no view with this id lies beneath rootView.
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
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

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageViewNew;
      ImageView imageViewNew = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNew == null) {
        break missingId;
      }

      id = R.id.recyclerViewPrintMaps;
      RecyclerView recyclerViewPrintMaps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrintMaps == null) {
        break missingId;
      }

      id = R.id.scrollProgress;
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgress == null) {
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

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewNoItems;
      TextView textViewNoItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoItems == null) {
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

      // Reached only when every lookup returned a view; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentPrintMapsListBinding((ConstraintLayout) rootView, buttonDelete,
          deleteButtonLayout, deleteGroup, deleteLayout, imageViewMenu, imageViewNew,
          recyclerViewPrintMaps, scrollProgress, shimmerContainer, swipeLayout, textViewBack,
          textViewCancel, textViewNoItems, textViewSelectAll, textViewTitle);
    }
    // Turns the numeric id into its resource name, e.g. package:id/textViewNoItems when every
    // lookup up to textViewCancel succeeded and textViewNoItems is absent. This local shares the
    // label's name, but Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so the exception points straight at
    // the id absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
