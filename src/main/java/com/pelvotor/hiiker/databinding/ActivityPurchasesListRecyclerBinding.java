/*
 * Holds typed references to the two views of activity_purchases_list_recycler. inflate inflates
 * the layout unattached, adds it to parent itself when asked and passes the root to bind. bind
 * finds floatingActionButton, then recyclerView, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the id that was missing.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvotor.hiiker.R;

/**
 * Binds activity_purchases_list_recycler, which requires floatingActionButton and recyclerView
 * under a CoordinatorLayout root.
 */
public final class ActivityPurchasesListRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPurchasesListRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasesListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasesListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, since inflating with true returns parent and bind must get
    // the layout's root.
    View root = inflater.inflate(R.layout.activity_purchases_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasesListRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming it; if floatingActionButton is missing,
    // recyclerView is never looked up.
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ActivityPurchasesListRecyclerBinding((CoordinatorLayout) rootView,
          floatingActionButton, recyclerView);
    }
    // Only reached through a break; the id is shown in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
