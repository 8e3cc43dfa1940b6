/*
 * Wraps the filters dialog layout, whose scrolling root holds six included sections: difficulty,
 * distance, duration, elevation, more and rating. Rather than exposing the section views
 * themselves, bind finds each section's root view by id and passes it to that section type's own
 * bind, storing the result. A caller therefore reaches, for example, the distance controls through
 * distanceFilterLayout. As with the other holders, inflate feeds bind, and a missing section id
 * ends in a NullPointerException naming it.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogFragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested holder object, not a view; that holder was built by its own bind from the
   * section view found under this id.
   */
  @NonNull
  public final LayoutFilterDifficultyBinding difficultyFilterLayout;

  @NonNull
  public final LayoutFilterDistanceBinding distanceFilterLayout;

  @NonNull
  public final LayoutFilterDurationBinding durationFilterLayout;

  @NonNull
  public final LayoutFilterElevationBinding elevationFilterLayout;

  /**
   * The same object as the root; bind fills it by casting rather than by a lookup.
   */
  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final LayoutFilterTagsBinding moreFilterLayout;

  @NonNull
  public final LayoutFilterRatingBinding ratingFilterLayout;

  private DialogFragmentFiltersBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutFilterDifficultyBinding difficultyFilterLayout,
      @NonNull LayoutFilterDistanceBinding distanceFilterLayout,
      @NonNull LayoutFilterDurationBinding durationFilterLayout,
      @NonNull LayoutFilterElevationBinding elevationFilterLayout,
      @NonNull NestedScrollView mainLayout, @NonNull LayoutFilterTagsBinding moreFilterLayout,
      @NonNull LayoutFilterRatingBinding ratingFilterLayout) {
    this.rootView = rootView;
    this.difficultyFilterLayout = difficultyFilterLayout;
    this.distanceFilterLayout = distanceFilterLayout;
    this.durationFilterLayout = durationFilterLayout;
    this.elevationFilterLayout = elevationFilterLayout;
    this.mainLayout = mainLayout;
    this.moreFilterLayout = moreFilterLayout;
    this.ratingFilterLayout = ratingFilterLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added to parent on the next lines only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFiltersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each section is found and then bound at once, before the next id is tried, so sections are
    // checked in the order difficulty, distance, duration, elevation, more, rating.
    missingId: {
      id = R.id.difficultyFilterLayout;
      View difficultyFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (difficultyFilterLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given a null view; what
      // it does with its own children is up to that type.
      LayoutFilterDifficultyBinding binding_difficultyFilterLayout = LayoutFilterDifficultyBinding.bind(difficultyFilterLayout);

      id = R.id.distanceFilterLayout;
      View distanceFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterLayout == null) {
        break missingId;
      }
      LayoutFilterDistanceBinding binding_distanceFilterLayout = LayoutFilterDistanceBinding.bind(distanceFilterLayout);

      id = R.id.durationFilterLayout;
      View durationFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationFilterLayout == null) {
        break missingId;
      }
      LayoutFilterDurationBinding binding_durationFilterLayout = LayoutFilterDurationBinding.bind(durationFilterLayout);

      id = R.id.elevationFilterLayout;
      View elevationFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (elevationFilterLayout == null) {
        break missingId;
      }
      LayoutFilterElevationBinding binding_elevationFilterLayout = LayoutFilterElevationBinding.bind(elevationFilterLayout);

      // No lookup and no id change; a root of the wrong type throws ClassCastException here.
      NestedScrollView mainLayout = (NestedScrollView) rootView;

      id = R.id.moreFilterLayout;
      View moreFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreFilterLayout == null) {
        break missingId;
      }
      LayoutFilterTagsBinding binding_moreFilterLayout = LayoutFilterTagsBinding.bind(moreFilterLayout);

      id = R.id.ratingFilterLayout;
      View ratingFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingFilterLayout == null) {
        break missingId;
      }
      LayoutFilterRatingBinding binding_ratingFilterLayout = LayoutFilterRatingBinding.bind(ratingFilterLayout);

      // Only the nested holders are stored; the section root views found above are not kept as
      // separate fields.
      return new DialogFragmentFiltersBinding((NestedScrollView) rootView,
          binding_difficultyFilterLayout, binding_distanceFilterLayout, binding_durationFilterLayout,
          binding_elevationFilterLayout, mainLayout, binding_moreFilterLayout,
          binding_ratingFilterLayout);
    }
    // id names the section that was not found, for example the rating section's id if only that
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
