/*
 * Wraps the view tree of the planner layout so that callers reach each view through a typed final
 * field instead of repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated root to bind, and inflate always ends by calling
 * bind. bind looks up each required child by id in a fixed order, wraps included sub-layouts in
 * their own binding objects, and hands everything to the private constructor. An instance
 * therefore exists only once every lookup has succeeded. If any lookup fails, no binding is
 * returned and a NullPointerException names the missing id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

/**
 * Instances never change after construction, because every field is final and set once by the
 * constructor. A binding stays tied to the one view tree it was built from, so rebinding a new
 * tree means calling bind or inflate again.
 */
public final class FragmentPlannerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract. It is
   * the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomStatsLayout;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Holds a nested binding rather than a raw view: bind wraps the included view found under this
   * id with NewMapButtonsBinding.bind, so its inner views are reached through this object.
   * buttonOptions below uses the same binding type for a second include.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final NewMapButtonsBinding buttonOptions;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout chartLayout;

  /**
   * Nested binding for an included layout. Like the other binding-typed fields, it is built from
   * the child view found under its own id, never from the root.
   */
  @NonNull
  public final LayoutCoordsBarBinding coordsBar;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewRedo;

  @NonNull
  public final ImageView imageViewSnap;

  @NonNull
  public final ImageView imageViewTap;

  @NonNull
  public final ImageView imageViewUndo;

  /**
   * Another included layout, reached through its own binding class rather than as a plain View.
   */
  @NonNull
  public final LayoutTrailCardBinding layoutTrailCard;

  /**
   * Typed as the MPAndroidChart LineChart, so the view under this id must be that class or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ConstraintLayout plannerOptions;

  /**
   * Nested binding again, so inner views of the quick action include are reached as
   * quickActionButton's fields.
   */
  @NonNull
  public final LayoutQuickActionButtonBinding quickActionButton;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewDown;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewElevationProfile;

  @NonNull
  public final TextView textViewElevationTitle;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewRedo;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewShowButtons;

  @NonNull
  public final TextView textViewSnap;

  @NonNull
  public final TextView textViewStartDistance;

  @NonNull
  public final TextView textViewTapSubText;

  @NonNull
  public final TextView textViewTapText;

  @NonNull
  public final TextView textViewTerrain;

  @NonNull
  public final TextView textViewTerrainTitle;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewUndo;

  @NonNull
  public final TextView textViewUp;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * This field is looked up under the snake_case id user_location_button, unlike the camel-case
   * ids used for the other fields. The field name and the resource id differ in spelling style.
   */
  @NonNull
  public final ImageView userLocationButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * is stored. The argument order must match the call in bind exactly, because many parameters
   * share a type and a swap would still compile.
   */
  private FragmentPlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomStatsLayout, @NonNull ConstraintLayout bottomView,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull NewMapButtonsBinding buttonOptions,
      @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout chartLayout,
      @NonNull LayoutCoordsBarBinding coordsBar, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewRedo,
      @NonNull ImageView imageViewSnap, @NonNull ImageView imageViewTap,
      @NonNull ImageView imageViewUndo, @NonNull LayoutTrailCardBinding layoutTrailCard,
      @NonNull LineChart lineChart, @NonNull ConstraintLayout plannerOptions,
      @NonNull LayoutQuickActionButtonBinding quickActionButton, @NonNull TextView textViewCancel,
      @NonNull TextView textViewDistance, @NonNull TextView textViewDistanceTitle,
      @NonNull TextView textViewDown, @NonNull TextView textViewElevation,
      @NonNull TextView textViewElevationProfile, @NonNull TextView textViewElevationTitle,
      @NonNull TextView textViewMore, @NonNull TextView textViewRedo, @NonNull TextView textViewSave,
      @NonNull TextView textViewShowButtons, @NonNull TextView textViewSnap,
      @NonNull TextView textViewStartDistance, @NonNull TextView textViewTapSubText,
      @NonNull TextView textViewTapText, @NonNull TextView textViewTerrain,
      @NonNull TextView textViewTerrainTitle, @NonNull TextView textViewTime,
      @NonNull TextView textViewUndo, @NonNull TextView textViewUp,
      @NonNull ConstraintLayout topBar, @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.bottomStatsLayout = bottomStatsLayout;
    this.bottomView = bottomView;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOptions = buttonOptions;
    this.buttonsLayout = buttonsLayout;
    this.chartLayout = chartLayout;
    this.coordsBar = coordsBar;
    this.imageViewInfo = imageViewInfo;
    this.imageViewMore = imageViewMore;
    this.imageViewRedo = imageViewRedo;
    this.imageViewSnap = imageViewSnap;
    this.imageViewTap = imageViewTap;
    this.imageViewUndo = imageViewUndo;
    this.layoutTrailCard = layoutTrailCard;
    this.lineChart = lineChart;
    this.plannerOptions = plannerOptions;
    this.quickActionButton = quickActionButton;
    this.textViewCancel = textViewCancel;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewDown = textViewDown;
    this.textViewElevation = textViewElevation;
    this.textViewElevationProfile = textViewElevationProfile;
    this.textViewElevationTitle = textViewElevationTitle;
    this.textViewMore = textViewMore;
    this.textViewRedo = textViewRedo;
    this.textViewSave = textViewSave;
    this.textViewShowButtons = textViewShowButtons;
    this.textViewSnap = textViewSnap;
    this.textViewStartDistance = textViewStartDistance;
    this.textViewTapSubText = textViewTapSubText;
    this.textViewTapText = textViewTapText;
    this.textViewTerrain = textViewTerrain;
    this.textViewTerrainTitle = textViewTerrainTitle;
    this.textViewTime = textViewTime;
    this.textViewUndo = textViewUndo;
    this.textViewUp = textViewUp;
    this.topBar = topBar;
    this.userLocationButton = userLocationButton;
  }

  /**
   * Returns the same root that bind received, so a binding made through inflate hands back the
   * freshly inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout parameters of the layout's root
   * element are not resolved against any container.
   */
  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view. When false, parent only serves the inflater for building the root's layout parameters.
   */
  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout root itself. With true,
    // LayoutInflater would return the parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_planner, parent, false);
    if (attachToParent) {
      // Attaching here after inflation gives the same tree as attaching during inflation, while
      // root keeps pointing at the inflated view.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. Lookups go through ViewBindings.findChildViewById, which
   * searches below the root, and they stop at the first id that yields null. Views are checked in
   * field order, so if two views are missing, the error reports the earlier one.
   */
  @NonNull
  public static FragmentPlannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; id then names it.
    int id;
    // Every successful path reaches the return at the end of this block, so the statements after
    // the block form the failure path alone.
    missingId: {
      // id is reassigned before each lookup so that it always holds the id just tried. For
      // example, if bottomView is absent, id equals R.id.bottomView when the block is left.
      id = R.id.bottomStatsLayout;
      ConstraintLayout bottomStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatsLayout == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonMapStyles;
      // Looked up as a plain View because the field holds a binding, not a widget. The wrapping
      // call below builds NewMapButtonsBinding only after the null check, so the nested bind never
      // receives null.
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // Any exception the nested bind throws leaves this method directly and bypasses the
      // missing-id message at the end.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonOptions;
      View buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }
      NewMapButtonsBinding binding_buttonOptions = NewMapButtonsBinding.bind(buttonOptions);

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.coordsBar;
      View coordsBar = ViewBindings.findChildViewById(rootView, id);
      if (coordsBar == null) {
        break missingId;
      }
      // Same order as the map buttons: null check on the raw view first, then the nested binding
      // is built from it.
      LayoutCoordsBarBinding binding_coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewRedo;
      ImageView imageViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedo == null) {
        break missingId;
      }

      id = R.id.imageViewSnap;
      ImageView imageViewSnap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSnap == null) {
        break missingId;
      }

      id = R.id.imageViewTap;
      ImageView imageViewTap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTap == null) {
        break missingId;
      }

      id = R.id.imageViewUndo;
      ImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      id = R.id.layoutTrailCard;
      View layoutTrailCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrailCard == null) {
        break missingId;
      }
      LayoutTrailCardBinding binding_layoutTrailCard = LayoutTrailCardBinding.bind(layoutTrailCard);

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.plannerOptions;
      ConstraintLayout plannerOptions = ViewBindings.findChildViewById(rootView, id);
      if (plannerOptions == null) {
        break missingId;
      }

      id = R.id.quickActionButton;
      View quickActionButton = ViewBindings.findChildViewById(rootView, id);
      if (quickActionButton == null) {
        break missingId;
      }
      // Last nested binding in the sequence. The text views that follow are plain widgets assigned
      // directly.
      LayoutQuickActionButtonBinding binding_quickActionButton = LayoutQuickActionButtonBinding.bind(quickActionButton);

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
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

      id = R.id.textViewDown;
      TextView textViewDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewDown == null) {
        break missingId;
      }

      id = R.id.textViewElevation;
      TextView textViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevation == null) {
        break missingId;
      }

      id = R.id.textViewElevationProfile;
      TextView textViewElevationProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationProfile == null) {
        break missingId;
      }

      id = R.id.textViewElevationTitle;
      TextView textViewElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationTitle == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.textViewRedo;
      TextView textViewRedo = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedo == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewShowButtons;
      TextView textViewShowButtons = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowButtons == null) {
        break missingId;
      }

      id = R.id.textViewSnap;
      TextView textViewSnap = ViewBindings.findChildViewById(rootView, id);
      if (textViewSnap == null) {
        break missingId;
      }

      id = R.id.textViewStartDistance;
      TextView textViewStartDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDistance == null) {
        break missingId;
      }

      id = R.id.textViewTapSubText;
      TextView textViewTapSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewTapSubText == null) {
        break missingId;
      }

      id = R.id.textViewTapText;
      TextView textViewTapText = ViewBindings.findChildViewById(rootView, id);
      if (textViewTapText == null) {
        break missingId;
      }

      id = R.id.textViewTerrain;
      TextView textViewTerrain = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerrain == null) {
        break missingId;
      }

      id = R.id.textViewTerrainTitle;
      TextView textViewTerrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerrainTitle == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewUndo;
      TextView textViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (textViewUndo == null) {
        break missingId;
      }

      id = R.id.textViewUp;
      TextView textViewUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewUp == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Final lookup. This reference has to follow the id name in the layout, not the field name,
      // so renaming either one needs separate care.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to ConstraintLayout, so a root
      // of any other view class throws ClassCastException here even though every child was found.
      return new FragmentPlannerBinding((ConstraintLayout) rootView, bottomStatsLayout, bottomView,
          binding_buttonMapStyles, binding_buttonOptions, buttonsLayout, chartLayout,
          binding_coordsBar, imageViewInfo, imageViewMore, imageViewRedo, imageViewSnap,
          imageViewTap, imageViewUndo, binding_layoutTrailCard, lineChart, plannerOptions,
          binding_quickActionButton, textViewCancel, textViewDistance, textViewDistanceTitle,
          textViewDown, textViewElevation, textViewElevationProfile, textViewElevationTitle,
          textViewMore, textViewRedo, textViewSave, textViewShowButtons, textViewSnap,
          textViewStartDistance, textViewTapSubText, textViewTapText, textViewTerrain,
          textViewTerrainTitle, textViewTime, textViewUndo, textViewUp, topBar, userLocationButton);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // If the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
