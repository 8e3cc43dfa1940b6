/*
 * Binds the placeholder_overview layout, whose root is a NestedScrollView, to 26 typed fields
 * covering cards, guidelines, text views and plain views. The one-argument inflate delegates to
 * the three-argument one, which inflates the layout and hands the root to bind. bind resolves each
 * field by id in a fixed order and calls the private constructor only when all 26 are found. A
 * layout that drops or renames any of these ids therefore makes every inflate or bind call throw,
 * so the layout and this field list must change together.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class PlaceholderOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns the narrower NestedScrollView
   * type instead of View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four card views are resolved first in bind, so a missing card is reported before any
   * guideline or text view.
   */
  @NonNull
  public final CardView cardViewDownload;

  @NonNull
  public final CardView cardViewMap;

  @NonNull
  public final CardView cardViewPrint;

  @NonNull
  public final CardView cardViewTrailStages;

  /**
   * Guidelines are required exactly like the visible children, so removing one from the layout
   * makes binding throw.
   */
  @NonNull
  public final Guideline guideLineMid;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView textViewAverageElevation;

  @NonNull
  public final TextView textViewAverageElevationTitle;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewDonate;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationTitle;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewElevationTitle;

  @NonNull
  public final TextView textViewMap;

  @NonNull
  public final TextView textViewPrint;

  @NonNull
  public final TextView textViewStatsTitle;

  /**
   * Declared as plain View, matching its lookup in bind, so callers that need a subclass API must
   * cast it themselves.
   */
  @NonNull
  public final View viewButtonsSeparator;

  @NonNull
  public final View viewDonations;

  @NonNull
  public final View viewImages;

  /**
   * Typed as TextView, as is viewName, so callers can set its text without a cast.
   */
  @NonNull
  public final TextView viewLocation;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final View viewRatingBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PlaceholderOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardViewDownload, @NonNull CardView cardViewMap,
      @NonNull CardView cardViewPrint, @NonNull CardView cardViewTrailStages,
      @NonNull Guideline guideLineMid, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView textViewAverageElevation,
      @NonNull TextView textViewAverageElevationTitle, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTitle, @NonNull TextView textViewDonate,
      @NonNull TextView textViewDownload, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationTitle, @NonNull TextView textViewElevation,
      @NonNull TextView textViewElevationTitle, @NonNull TextView textViewMap,
      @NonNull TextView textViewPrint, @NonNull TextView textViewStatsTitle,
      @NonNull View viewButtonsSeparator, @NonNull View viewDonations, @NonNull View viewImages,
      @NonNull TextView viewLocation, @NonNull TextView viewName, @NonNull View viewRatingBar) {
    // Plain reference assignment, so each field aliases a view in the inflated tree.
    this.rootView = rootView;
    this.cardViewDownload = cardViewDownload;
    this.cardViewMap = cardViewMap;
    this.cardViewPrint = cardViewPrint;
    this.cardViewTrailStages = cardViewTrailStages;
    this.guideLineMid = guideLineMid;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.textViewAverageElevation = textViewAverageElevation;
    this.textViewAverageElevationTitle = textViewAverageElevationTitle;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewDonate = textViewDonate;
    this.textViewDownload = textViewDownload;
    this.textViewDuration = textViewDuration;
    this.textViewDurationTitle = textViewDurationTitle;
    this.textViewElevation = textViewElevation;
    this.textViewElevationTitle = textViewElevationTitle;
    this.textViewMap = textViewMap;
    this.textViewPrint = textViewPrint;
    this.textViewStatsTitle = textViewStatsTitle;
    this.viewButtonsSeparator = viewButtonsSeparator;
    this.viewDonations = viewDonations;
    this.viewImages = viewImages;
    this.viewLocation = viewLocation;
    this.viewName = viewName;
    this.viewRatingBar = viewRatingBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can build matching layout params, while attach is fixed at
    // false so that the inflater returns the layout root that bind expects; any attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.placeholder_overview, parent, false);
    if (attachToParent) {
      // If a caller passes attachToParent true with a null parent, this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path. Because id
    // is assigned before each lookup, it always names the view that was just not found.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing, only the
      // first in this order is reported; for example, cardViewMap is reported before textViewMap.
      id = R.id.cardViewDownload;
      CardView cardViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDownload == null) {
        break missingId;
      }

      id = R.id.cardViewMap;
      CardView cardViewMap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMap == null) {
        break missingId;
      }

      id = R.id.cardViewPrint;
      CardView cardViewPrint = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrint == null) {
        break missingId;
      }

      id = R.id.cardViewTrailStages;
      CardView cardViewTrailStages = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTrailStages == null) {
        break missingId;
      }

      id = R.id.guideLineMid;
      Guideline guideLineMid = ViewBindings.findChildViewById(rootView, id);
      if (guideLineMid == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Example: if textViewAverageElevation is absent, the seven earlier lookups succeed, id is
      // set here, the null check breaks out, and the remaining 18 views are never searched.
      id = R.id.textViewAverageElevation;
      TextView textViewAverageElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageElevation == null) {
        break missingId;
      }

      id = R.id.textViewAverageElevationTitle;
      TextView textViewAverageElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDistanceTitle;
      TextView textViewDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewDonate;
      TextView textViewDonate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDonate == null) {
        break missingId;
      }

      id = R.id.textViewDownload;
      TextView textViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationTitle;
      TextView textViewDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationTitle == null) {
        break missingId;
      }

      id = R.id.textViewElevation;
      TextView textViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevation == null) {
        break missingId;
      }

      id = R.id.textViewElevationTitle;
      TextView textViewElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewMap;
      TextView textViewMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewMap == null) {
        break missingId;
      }

      id = R.id.textViewPrint;
      TextView textViewPrint = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrint == null) {
        break missingId;
      }

      id = R.id.textViewStatsTitle;
      TextView textViewStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatsTitle == null) {
        break missingId;
      }

      id = R.id.viewButtonsSeparator;
      View viewButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonsSeparator == null) {
        break missingId;
      }

      id = R.id.viewDonations;
      View viewDonations = ViewBindings.findChildViewById(rootView, id);
      if (viewDonations == null) {
        break missingId;
      }

      id = R.id.viewImages;
      View viewImages = ViewBindings.findChildViewById(rootView, id);
      if (viewImages == null) {
        break missingId;
      }

      id = R.id.viewLocation;
      // findChildViewById returns whatever type the local asks for, so a view with this id that is
      // not a TextView throws ClassCastException here instead of taking the missing-view path.
      TextView viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local used below is non-null.
      id = R.id.viewRatingBar;
      View viewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // NestedScrollView, and this check runs only after all children have been found.
      return new PlaceholderOverviewBinding((NestedScrollView) rootView, cardViewDownload,
          cardViewMap, cardViewPrint, cardViewTrailStages, guideLineMid, guidelineEnd,
          guidelineStart, textViewAverageElevation, textViewAverageElevationTitle, textViewDistance,
          textViewDistanceTitle, textViewDonate, textViewDownload, textViewDuration,
          textViewDurationTitle, textViewElevation, textViewElevationTitle, textViewMap,
          textViewPrint, textViewStatsTitle, viewButtonsSeparator, viewDonations, viewImages,
          viewLocation, viewName, viewRatingBar);
    }
    // getResourceName yields package:type/entry, e.g. "com.pelvotor.hiiker:id/viewName"
    // when viewName is missing, so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing id ends here, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
