/*
 * Holds typed references to the nine views of activity_map_search: six floating buttons, the
 * delete button, the search field and the loading card. inflate inflates the layout unattached and
 * adds it to parent itself when asked. bind then checks the required ids in alphabetical order and
 * constructs the binding only when every lookup succeeds, otherwise throwing a
 * NullPointerException for the first id it could not find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvotor.hiiker.R;

/**
 * Binds activity_map_search, which requires addMarkersFab, clearMapFab, deleteButton, dismissFAB,
 * favMenuFav, loadingCardView, mapLayersFab, searchTextView and userLocationFab under a
 * ConstraintLayout root.
 */
public final class ActivityMapSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addMarkersFab;

  @NonNull
  public final FloatingActionButton clearMapFab;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final FloatingActionButton dismissFAB;

  @NonNull
  public final FloatingActionButton favMenuFav;

  @NonNull
  public final CardView loadingCardView;

  @NonNull
  public final FloatingActionButton mapLayersFab;

  @NonNull
  public final EditText searchTextView;

  @NonNull
  public final FloatingActionButton userLocationFab;

  /**
   * Private: bind is the only way to build this binding, so every field is set from a view that
   * was found.
   */
  private ActivityMapSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addMarkersFab, @NonNull FloatingActionButton clearMapFab,
      @NonNull Button deleteButton, @NonNull FloatingActionButton dismissFAB,
      @NonNull FloatingActionButton favMenuFav, @NonNull CardView loadingCardView,
      @NonNull FloatingActionButton mapLayersFab, @NonNull EditText searchTextView,
      @NonNull FloatingActionButton userLocationFab) {
    this.rootView = rootView;
    this.addMarkersFab = addMarkersFab;
    this.clearMapFab = clearMapFab;
    this.deleteButton = deleteButton;
    this.dismissFAB = dismissFAB;
    this.favMenuFav = favMenuFav;
    this.loadingCardView = loadingCardView;
    this.mapLayersFab = mapLayersFab;
    this.searchTextView = searchTextView;
    this.userLocationFab = userLocationFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; adding getRoot to the screen is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on here: inflating with true would return parent rather than
    // the layout's root, which bind must receive.
    View root = inflater.inflate(R.layout.activity_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSearchBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that finds nothing breaks out with id naming that view, so when several are
    // missing only the earliest in this order is reported; with deleteButton and searchTextView
    // both absent, the message names deleteButton.
    missingId: {
      id = R.id.addMarkersFab;
      // The found view is cast to the declared type at this assignment, so a view with the right
      // id but another class fails with ClassCastException rather than the NullPointerException
      // below.
      FloatingActionButton addMarkersFab = ViewBindings.findChildViewById(rootView, id);
      if (addMarkersFab == null) {
        break missingId;
      }

      id = R.id.clearMapFab;
      FloatingActionButton clearMapFab = ViewBindings.findChildViewById(rootView, id);
      if (clearMapFab == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dismissFAB;
      FloatingActionButton dismissFAB = ViewBindings.findChildViewById(rootView, id);
      if (dismissFAB == null) {
        break missingId;
      }

      id = R.id.favMenuFav;
      FloatingActionButton favMenuFav = ViewBindings.findChildViewById(rootView, id);
      if (favMenuFav == null) {
        break missingId;
      }

      id = R.id.loadingCardView;
      CardView loadingCardView = ViewBindings.findChildViewById(rootView, id);
      if (loadingCardView == null) {
        break missingId;
      }

      id = R.id.mapLayersFab;
      FloatingActionButton mapLayersFab = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersFab == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      EditText searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.userLocationFab;
      FloatingActionButton userLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (userLocationFab == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must itself be a ConstraintLayout
      // for this cast.
      return new ActivityMapSearchBinding((ConstraintLayout) rootView, addMarkersFab, clearMapFab,
          deleteButton, dismissFAB, favMenuFav, loadingCardView, mapLayersFab, searchTextView,
          userLocationFab);
    }
    // getResourceName turns the id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
