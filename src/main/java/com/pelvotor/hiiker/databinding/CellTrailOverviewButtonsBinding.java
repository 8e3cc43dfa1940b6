/*
 * Binds the cell_trail_overview_buttons layout: a navigation TextView, a RecyclerView of buttons
 * and a separator view. inflate builds the layout and passes its root to bind. bind requires all
 * three children, throws naming the first one missing, and otherwise returns a binding whose
 * fields never change.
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

public final class CellTrailOverviewButtonsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout element may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView buttonNavigation;

  @NonNull
  public final RecyclerView recyclerViewButtons;

  /**
   * Required like the others, so a layout without the separator fails in bind.
   */
  @NonNull
  public final View viewButtonsSeparator;

  private CellTrailOverviewButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonNavigation, @NonNull RecyclerView recyclerViewButtons,
      @NonNull View viewButtonsSeparator) {
    this.rootView = rootView;
    this.buttonNavigation = buttonNavigation;
    this.recyclerViewButtons = recyclerViewButtons;
    this.viewButtonsSeparator = viewButtonsSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailOverviewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailOverviewButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.cell_trail_overview_buttons, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailOverviewButtonsBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order; the first null breaks out with id naming it. If
    // recyclerViewButtons is absent, buttonNavigation has already been found, the separator is
    // never looked up, and the message names recyclerViewButtons.
    missingId: {
      id = R.id.buttonNavigation;
      TextView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.recyclerViewButtons;
      RecyclerView recyclerViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewButtons == null) {
        break missingId;
      }

      id = R.id.viewButtonsSeparator;
      View viewButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonsSeparator == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded.
      return new CellTrailOverviewButtonsBinding((ConstraintLayout) rootView, buttonNavigation,
          recyclerViewButtons, viewButtonsSeparator);
    }
    // Resolves the failed id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
