/*
 * Binds the cell_trail_overview_difficulty_name_rating layout, a nested ConstraintLayout and five
 * TextViews, to typed fields. inflate builds the layout and passes its root to bind. bind requires
 * all six views, throws with the first missing one's resource name, and otherwise returns a
 * binding whose fields never change. One field is looked up under a snake-case id while the rest
 * use camel-case ids, so the layout's ids must match each lookup exactly.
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

public final class CellTrailOverviewDifficultyNameRatingBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView; lookups search the whole tree
   * under the root, so views nested in it would still be found.
   */
  @NonNull
  public final ConstraintLayout ratingDifficultyLayout;

  @NonNull
  public final TextView textViewDifficulty;

  /**
   * Filled from the resource id text_view_location, not a camel-case id like the other fields.
   */
  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewTrailType;

  private CellTrailOverviewDifficultyNameRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ratingDifficultyLayout, @NonNull TextView textViewDifficulty,
      @NonNull TextView textViewLocation, @NonNull TextView textViewName,
      @NonNull TextView textViewRating, @NonNull TextView textViewTrailType) {
    this.rootView = rootView;
    this.ratingDifficultyLayout = ratingDifficultyLayout;
    this.textViewDifficulty = textViewDifficulty;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
    this.textViewRating = textViewRating;
    this.textViewTrailType = textViewTrailType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailOverviewDifficultyNameRatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailOverviewDifficultyNameRatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; when attaching is asked
    // for, addView does it next.
    View root = inflater.inflate(R.layout.cell_trail_overview_difficulty_name_rating, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailOverviewDifficultyNameRatingBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // Six lookups run in field order; the first null breaks out with id set to it, skipping the
    // return below.
    missingId: {
      id = R.id.ratingDifficultyLayout;
      ConstraintLayout ratingDifficultyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDifficultyLayout == null) {
        break missingId;
      }

      id = R.id.textViewDifficulty;
      TextView textViewDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (textViewDifficulty == null) {
        break missingId;
      }

      // The layout must define text_view_location under this exact name; a view given a camel-case
      // id would not be found, and bind would throw naming text_view_location.
      id = R.id.text_view_location;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewTrailType;
      TextView textViewTrailType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailType == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded.
      return new CellTrailOverviewDifficultyNameRatingBinding((ConstraintLayout) rootView,
          ratingDifficultyLayout, textViewDifficulty, textViewLocation, textViewName, textViewRating,
          textViewTrailType);
    }
    // Resolves the failed id to its resource name, for example text_view_location when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
