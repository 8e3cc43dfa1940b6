/*
 * Gives typed access to the views of layout dialog_fragment_select_planned_trail: a Button, an
 * ImageView, a nested ConstraintLayout, a RecyclerView, a ProgressBar and three TextViews. inflate
 * builds the layout and passes its root to bind. bind looks up each view by id and throws on the
 * first one that is absent, so every field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogFragmentSelectPlannedTrailBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNewRoute;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final RecyclerView recyclerViewPlannedTrails;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewNoPlannedTrails;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so a binding exists only after bind has found all eight views. It just stores the
   * references.
   */
  private DialogFragmentSelectPlannedTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNewRoute, @NonNull ImageView imageView,
      @NonNull ConstraintLayout noItemsLayout, @NonNull RecyclerView recyclerViewPlannedTrails,
      @NonNull ProgressBar scrollProgress, @NonNull TextView textViewBack,
      @NonNull TextView textViewNoPlannedTrails, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNewRoute = buttonNewRoute;
    this.imageView = imageView;
    this.noItemsLayout = noItemsLayout;
    this.recyclerViewPlannedTrails = recyclerViewPlannedTrails;
    this.scrollProgress = scrollProgress;
    this.textViewBack = textViewBack;
    this.textViewNoPlannedTrails = textViewNoPlannedTrails;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectPlannedTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, because then it would return the parent instead of the
   * new root. Attaching is done by addView afterwards, so attachToParent set to true needs a
   * non-null parent.
   */
  @NonNull
  public static DialogFragmentSelectPlannedTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_select_planned_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectPlannedTrailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view that failed when the check
      // breaks out.
      id = R.id.buttonNewRoute;
      Button buttonNewRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewRoute == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlannedTrails;
      RecyclerView recyclerViewPlannedTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlannedTrails == null) {
        break missingId;
      }

      id = R.id.scrollProgress;
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgress == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewNoPlannedTrails;
      TextView textViewNoPlannedTrails = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoPlannedTrails == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new DialogFragmentSelectPlannedTrailBinding((ConstraintLayout) rootView,
          buttonNewRoute, imageView, noItemsLayout, recyclerViewPlannedTrails, scrollProgress,
          textViewBack, textViewNoPlannedTrails, textViewTitle);
    }
    // Converts the id into its package:type/entry name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
