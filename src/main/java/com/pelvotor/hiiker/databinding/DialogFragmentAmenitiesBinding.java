/*
 * Wraps the amenity-details dialog layout and holds typed references to its root and 24 named
 * views, so the screen code never looks them up by id itself. Callers reach it through one of the
 * two inflate methods, which inflate the layout and pass the result to bind, or through bind
 * directly on a view that is already inflated. bind looks up every required child in a fixed order
 * and only then calls the private constructor, so a finished instance always has every non-null
 * field set. If any required id is absent, no instance is built and a NullPointerException names
 * the first missing id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Immutable holder: every field is final and set once in the constructor, so the view references
 * stay fixed for the life of the instance.
 */
public final class DialogFragmentAmenitiesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as mainLayout, because bind
   * casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewDirections;

  @NonNull
  public final CardView cardViewPlanRoute;

  @NonNull
  public final CardView cardViewSaveToWaypoints;

  @NonNull
  public final CardView cardViewStreetView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final RecyclerView recyclerViewReviews;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewAmenity;

  @NonNull
  public final TextView textViewDirections;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewPlanRoute;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewSaveToWaypoint;

  @NonNull
  public final TextView textViewShare;

  @NonNull
  public final TextView textViewWebsite;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View viewButtons;

  @NonNull
  public final View viewTop;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every
   * required lookup has returned non-null.
   */
  private DialogFragmentAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewDirections, @NonNull CardView cardViewPlanRoute,
      @NonNull CardView cardViewSaveToWaypoints, @NonNull CardView cardViewStreetView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout mainLayout,
      @NonNull ScaleRatingBar ratingBar, @NonNull RecyclerView recyclerViewImages,
      @NonNull RecyclerView recyclerViewReviews, @NonNull TextView textViewAddress,
      @NonNull TextView textViewAmenity, @NonNull TextView textViewDirections,
      @NonNull TextView textViewLocation, @NonNull TextView textViewPhone,
      @NonNull TextView textViewPlanRoute, @NonNull TextView textViewRating,
      @NonNull TextView textViewSaveToWaypoint, @NonNull TextView textViewShare,
      @NonNull TextView textViewWebsite, @NonNull ConstraintLayout topBar,
      @NonNull View viewButtons, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cardViewDirections = cardViewDirections;
    this.cardViewPlanRoute = cardViewPlanRoute;
    this.cardViewSaveToWaypoints = cardViewSaveToWaypoints;
    this.cardViewStreetView = cardViewStreetView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewIcon = imageViewIcon;
    this.mainLayout = mainLayout;
    this.ratingBar = ratingBar;
    this.recyclerViewImages = recyclerViewImages;
    this.recyclerViewReviews = recyclerViewReviews;
    this.textViewAddress = textViewAddress;
    this.textViewAmenity = textViewAmenity;
    this.textViewDirections = textViewDirections;
    this.textViewLocation = textViewLocation;
    this.textViewPhone = textViewPhone;
    this.textViewPlanRoute = textViewPlanRoute;
    this.textViewRating = textViewRating;
    this.textViewSaveToWaypoint = textViewSaveToWaypoint;
    this.textViewShare = textViewShare;
    this.textViewWebsite = textViewWebsite;
    this.topBar = topBar;
    this.viewButtons = viewButtons;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_* attributes on the layout's root element are not
    // resolved against any parent, and the result is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent; attaching, if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_fragment_amenities, parent, false);
    // A precondition: when attachToParent is true, parent must be non-null, since addView is then
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes bind throw here, after the view has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAmenitiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Labelled block: each failed lookup breaks out of it to the error path after its closing
    // brace, and only full success reaches the return inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; lookups after the first failure never run.
      id = R.id.cardViewDirections;
      CardView cardViewDirections = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDirections == null) {
        break missingId;
      }

      id = R.id.cardViewPlanRoute;
      CardView cardViewPlanRoute = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPlanRoute == null) {
        break missingId;
      }

      id = R.id.cardViewSaveToWaypoints;
      CardView cardViewSaveToWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSaveToWaypoints == null) {
        break missingId;
      }

      id = R.id.cardViewStreetView;
      CardView cardViewStreetView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStreetView == null) {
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

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // The root is reused as mainLayout without a lookup, and id is left unchanged; a root that
      // is not a ConstraintLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.recyclerViewReviews;
      RecyclerView recyclerViewReviews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReviews == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewAmenity;
      TextView textViewAmenity = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmenity == null) {
        break missingId;
      }

      id = R.id.textViewDirections;
      TextView textViewDirections = ViewBindings.findChildViewById(rootView, id);
      if (textViewDirections == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPlanRoute;
      TextView textViewPlanRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanRoute == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewSaveToWaypoint;
      TextView textViewSaveToWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveToWaypoint == null) {
        break missingId;
      }

      id = R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      id = R.id.textViewWebsite;
      TextView textViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebsite == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      View viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all 23 child lookups succeeded; the root is cast again to fill the
      // private rootView field.
      return new DialogFragmentAmenitiesBinding((ConstraintLayout) rootView, cardViewDirections,
          cardViewPlanRoute, cardViewSaveToWaypoints, cardViewStreetView, guidelineEnd,
          guidelineStart, imageViewIcon, mainLayout, ratingBar, recyclerViewImages,
          recyclerViewReviews, textViewAddress, textViewAmenity, textViewDirections,
          textViewLocation, textViewPhone, textViewPlanRoute, textViewRating,
          textViewSaveToWaypoint, textViewShare, textViewWebsite, topBar, viewButtons, viewTop);
    }
    // Turns the int id into its resource name so the message is readable; for example, if only
    // textViewPhone were absent, id would still be R.id.textViewPhone here and the message would
    // end with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing id's name is what every caller of inflate or
    // bind sees when the layout lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
