/*
 * Gives typed access to the cell_coords_bar_crosshair layout. inflate builds the tree, and bind
 * finds ten required children beneath the root: a reset button, two recycler views, four text
 * views, a switch and two plain views. Lookups run in a fixed order and stop at the first miss,
 * which becomes a NullPointerException naming that id. When every lookup succeeds, the children
 * and the root are handed to the private constructor, so any instance has all of them.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellCoordsBarCrosshairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final RecyclerView recyclerViewColors;

  @NonNull
  public final RecyclerView recyclerViewCrosshairs;

  @NonNull
  public final TextView textViewChoseTitle;

  @NonNull
  public final TextView textViewColorTitle;

  @NonNull
  public final TextView textViewCrossHairs;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final SwitchCompat toggleCrosshairs;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views.
   */
  private CellCoordsBarCrosshairBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReset, @NonNull RecyclerView recyclerViewColors,
      @NonNull RecyclerView recyclerViewCrosshairs, @NonNull TextView textViewChoseTitle,
      @NonNull TextView textViewColorTitle, @NonNull TextView textViewCrossHairs,
      @NonNull TextView textViewTitle, @NonNull SwitchCompat toggleCrosshairs,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.recyclerViewColors = recyclerViewColors;
    this.recyclerViewCrosshairs = recyclerViewCrosshairs;
    this.textViewChoseTitle = textViewChoseTitle;
    this.textViewColorTitle = textViewColorTitle;
    this.textViewCrossHairs = textViewCrossHairs;
    this.textViewTitle = textViewTitle;
    this.toggleCrosshairs = toggleCrosshairs;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCoordsBarCrosshairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root gets matching layout parameters, but attachment is done here
   * by hand. Passing attachToParent as true requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static CellCoordsBarCrosshairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_coords_bar_crosshair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCoordsBarCrosshairBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Only one id is ever reported. For example, if toggleCrosshairs and viewDivider1 are both
    // missing, the break happens at toggleCrosshairs and viewDivider1 is never looked up.
    missingId: {
      id = R.id.buttonReset;
      // findChildViewById is generic, so a view with this id but an unexpected class fails with
      // ClassCastException at the assignment rather than returning null.
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.recyclerViewColors;
      RecyclerView recyclerViewColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColors == null) {
        break missingId;
      }

      id = R.id.recyclerViewCrosshairs;
      RecyclerView recyclerViewCrosshairs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCrosshairs == null) {
        break missingId;
      }

      id = R.id.textViewChoseTitle;
      TextView textViewChoseTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChoseTitle == null) {
        break missingId;
      }

      id = R.id.textViewColorTitle;
      TextView textViewColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorTitle == null) {
        break missingId;
      }

      id = R.id.textViewCrossHairs;
      TextView textViewCrossHairs = ViewBindings.findChildViewById(rootView, id);
      if (textViewCrossHairs == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toggleCrosshairs;
      SwitchCompat toggleCrosshairs = ViewBindings.findChildViewById(rootView, id);
      if (toggleCrosshairs == null) {
        break missingId;
      }

      // Both dividers are typed as plain View, so a child of any class with these ids is accepted.
      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new CellCoordsBarCrosshairBinding((ConstraintLayout) rootView, buttonReset,
          recyclerViewColors, recyclerViewCrosshairs, textViewChoseTitle, textViewColorTitle,
          textViewCrossHairs, textViewTitle, toggleCrosshairs, viewDivider1, viewDivider2);
    }
    // Runs only after a break, when id still holds the failed lookup's resource id, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
