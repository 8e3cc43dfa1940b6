/*
 * Holds typed references to the views of the cell_coords_bar_slots_selection layout under a
 * ConstraintLayout root: four slot TextViews, four title TextViews and four plain Views. Both
 * inflate overloads create the view tree and hand it to bind. bind looks up every view by id and
 * either builds the binding or throws, so no instance exists with a missing view. Callers read the
 * public final fields directly and use getRoot to place or show the layout; nothing here changes
 * after construction.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Instances come only from bind, because the constructor is private; each field is set once and
 * holds the view found under the id of the same name.
 */
public final class CellCoordsBarSlotsSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSlotFour;

  @NonNull
  public final TextView textViewSlotFourTitle;

  @NonNull
  public final TextView textViewSlotOne;

  @NonNull
  public final TextView textViewSlotOneTitle;

  @NonNull
  public final TextView textViewSlotThree;

  @NonNull
  public final TextView textViewSlotThreeTitle;

  @NonNull
  public final TextView textViewSlotTwo;

  @NonNull
  public final TextView textViewSlotTwoTitle;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  private CellCoordsBarSlotsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSlotFour, @NonNull TextView textViewSlotFourTitle,
      @NonNull TextView textViewSlotOne, @NonNull TextView textViewSlotOneTitle,
      @NonNull TextView textViewSlotThree, @NonNull TextView textViewSlotThreeTitle,
      @NonNull TextView textViewSlotTwo, @NonNull TextView textViewSlotTwoTitle,
      @NonNull View viewFour, @NonNull View viewOne, @NonNull View viewThree,
      @NonNull View viewTwo) {
    this.rootView = rootView;
    this.textViewSlotFour = textViewSlotFour;
    this.textViewSlotFourTitle = textViewSlotFourTitle;
    this.textViewSlotOne = textViewSlotOne;
    this.textViewSlotOneTitle = textViewSlotOneTitle;
    this.textViewSlotThree = textViewSlotThree;
    this.textViewSlotThreeTitle = textViewSlotThreeTitle;
    this.textViewSlotTwo = textViewSlotTwo;
    this.textViewSlotTwoTitle = textViewSlotTwoTitle;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCoordsBarSlotsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root from;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCoordsBarSlotsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attach is false
    // here and the addView below does the attaching, so the view is added once.
    View root = inflater.inflate(R.layout.cell_coords_bar_slots_selection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated tree lacks any of the twelve ids it checks.
    return bind(root);
  }

  @NonNull
  public static CellCoordsBarSlotsSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // while id still holds the id that failed; the label and the String below share a name, which
    // Java allows because labels have their own namespace.
    missingId: {
      // Lookups run in this fixed order, so with textViewSlotOne and viewTwo both absent only
      // textViewSlotOne is reported.
      id = R.id.textViewSlotFour;
      TextView textViewSlotFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotFour == null) {
        break missingId;
      }

      id = R.id.textViewSlotFourTitle;
      TextView textViewSlotFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotFourTitle == null) {
        break missingId;
      }

      id = R.id.textViewSlotOne;
      TextView textViewSlotOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotOne == null) {
        break missingId;
      }

      id = R.id.textViewSlotOneTitle;
      TextView textViewSlotOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotOneTitle == null) {
        break missingId;
      }

      id = R.id.textViewSlotThree;
      TextView textViewSlotThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotThree == null) {
        break missingId;
      }

      id = R.id.textViewSlotThreeTitle;
      TextView textViewSlotThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotThreeTitle == null) {
        break missingId;
      }

      id = R.id.textViewSlotTwo;
      TextView textViewSlotTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotTwo == null) {
        break missingId;
      }

      id = R.id.textViewSlotTwoTitle;
      TextView textViewSlotTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotTwoTitle == null) {
        break missingId;
      }

      id = R.id.viewFour;
      View viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so a wrong root type shows up as a
      // ClassCastException here, distinct from the missing-view error below.
      return new CellCoordsBarSlotsSelectionBinding((ConstraintLayout) rootView, textViewSlotFour,
          textViewSlotFourTitle, textViewSlotOne, textViewSlotOneTitle, textViewSlotThree,
          textViewSlotThreeTitle, textViewSlotTwo, textViewSlotTwoTitle, viewFour, viewOne,
          viewThree, viewTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing viewTwo
    // yields a message ending in id/viewTwo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull fields true for every binding that is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
