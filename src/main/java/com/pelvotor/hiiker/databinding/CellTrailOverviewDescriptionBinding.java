/*
 * Binds the cell_trail_overview_description layout: a Material ChipGroup of tags and three
 * TextViews for the description text and its two actions. inflate builds the layout and passes its
 * root to bind. bind checks all four children in order, throws with the first missing one's
 * resource name, and otherwise returns a binding whose fields never change.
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

import com.google.android.material.chip.ChipGroup;
import com.pelvotor.hiiker.R;

public final class CellTrailOverviewDescriptionBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with this id must be a ChipGroup from the Material library, or the generic lookup
   * fails at assignment.
   */
  @NonNull
  public final ChipGroup chipsTags;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSeeTranslation;

  @NonNull
  public final TextView textViewShow;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private CellTrailOverviewDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipsTags, @NonNull TextView textViewDescription,
      @NonNull TextView textViewSeeTranslation, @NonNull TextView textViewShow) {
    this.rootView = rootView;
    this.chipsTags = chipsTags;
    this.textViewDescription = textViewDescription;
    this.textViewSeeTranslation = textViewSeeTranslation;
    this.textViewShow = textViewShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailOverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailOverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, so bind searches under it
    // rather than under the parent.
    View root = inflater.inflate(R.layout.cell_trail_overview_description, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailOverviewDescriptionBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out with id still set to it. Example: with textViewSeeTranslation
    // absent, chipsTags and textViewDescription are found, textViewShow is never looked up, and
    // the message names textViewSeeTranslation.
    missingId: {
      id = R.id.chipsTags;
      ChipGroup chipsTags = ViewBindings.findChildViewById(rootView, id);
      if (chipsTags == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewSeeTranslation;
      TextView textViewSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeTranslation == null) {
        break missingId;
      }

      id = R.id.textViewShow;
      TextView textViewShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewShow == null) {
        break missingId;
      }

      // Reached only when all four required views were found.
      return new CellTrailOverviewDescriptionBinding((ConstraintLayout) rootView, chipsTags,
          textViewDescription, textViewSeeTranslation, textViewShow);
    }
    // id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
