/*
 * Binds the item_trails_main layout, a ConstraintLayout root holding a RecyclerView and three text
 * views. inflate creates the view tree from the layout resource and passes the root to bind. bind
 * finds the four children by id in order and returns a holder with final references to them, or
 * throws naming the first absent id. The caller then drives the list and texts through these
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemTrailsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view is only located by this class; its adapter and layout manager are not set here
   * and must be supplied by the caller before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final TextView textViewExplore;

  @NonNull
  public final TextView textViewNoItems;

  @NonNull
  public final TextView textViewTitle;

  private ItemTrailsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTrails, @NonNull TextView textViewExplore,
      @NonNull TextView textViewNoItems, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewTrails = recyclerViewTrails;
    this.textViewExplore = textViewExplore;
    this.textViewNoItems = textViewNoItems;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent; attaching
    // is handled separately just below.
    View root = inflater.inflate(R.layout.item_trails_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailsMainBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The RecyclerView is checked first, so when several views are absent, it is the one named
      // in the exception.
      id = R.id.recyclerViewTrails;
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.textViewExplore;
      TextView textViewExplore = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplore == null) {
        break missingId;
      }

      id = R.id.textViewNoItems;
      TextView textViewNoItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoItems == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemTrailsMainBinding((ConstraintLayout) rootView, recyclerViewTrails,
          textViewExplore, textViewNoItems, textViewTitle);
    }
    // For example, if only textViewNoItems is absent, the list and explore lookups succeed, id is
    // R.id.textViewNoItems at the break, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
