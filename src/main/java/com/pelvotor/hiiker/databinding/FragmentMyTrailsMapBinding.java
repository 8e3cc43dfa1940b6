/*
 * Wires the trail map screen from the fragment_my_trails_map layout, including the elevation
 * chart, labels, location button and five included sub-layouts. Inflation passes the new tree to
 * bind, which searches for eighteen required children by id in a fixed order. For each included
 * sub-layout, bind finds the include's root view and immediately hands it to that sub-layout's own
 * bind, keeping the nested binding rather than the raw view. A missing id stops the process with
 * an exception naming it. Only a fully resolved tree reaches the private constructor, whose root
 * must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

public final class FragmentMyTrailsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for an included layout, not a View. buttonOptions uses the same binding
   * type, bound to a different root.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final NewMapButtonsBinding buttonOptions;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final LayoutCoordsBarBinding coordsBar;

  /**
   * A ConstraintLayout Group is found by id like any child. Changing its visibility in a
   * ConstraintLayout applies to all views it references.
   */
  @NonNull
  public final Group groupViewsOnMap;

  @NonNull
  public final LayoutTrailCardBinding layoutTrailCard;

  /**
   * Chart view from the MPAndroidChart library, typed so callers can feed it data directly.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LayoutQuickActionButtonBinding quickActionButton;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewElevationProfile;

  @NonNull
  public final TextView textViewElevationTitle;

  @NonNull
  public final TextView textViewShowButtons;

  @NonNull
  public final TextView textViewStartDistance;

  @NonNull
  public final TextView textViewTerrain;

  @NonNull
  public final TextView textViewTerrainTitle;

  /**
   * The field name differs from its id, user_location_button, which is the name used in the
   * layout.
   */
  @NonNull
  public final ImageView userLocationButton;

  /**
   * Receives the nested bindings already built by bind, so callers reach included views through
   * those objects.
   */
  private FragmentMyTrailsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull NewMapButtonsBinding buttonOptions,
      @NonNull ConstraintLayout chartLayout, @NonNull LayoutCoordsBarBinding coordsBar,
      @NonNull Group groupViewsOnMap, @NonNull LayoutTrailCardBinding layoutTrailCard,
      @NonNull LineChart lineChart, @NonNull LayoutQuickActionButtonBinding quickActionButton,
      @NonNull TextView textViewBack, @NonNull TextView textViewDistanceTitle,
      @NonNull TextView textViewElevation, @NonNull TextView textViewElevationProfile,
      @NonNull TextView textViewElevationTitle, @NonNull TextView textViewShowButtons,
      @NonNull TextView textViewStartDistance, @NonNull TextView textViewTerrain,
      @NonNull TextView textViewTerrainTitle, @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOptions = buttonOptions;
    this.chartLayout = chartLayout;
    this.coordsBar = coordsBar;
    this.groupViewsOnMap = groupViewsOnMap;
    this.layoutTrailCard = layoutTrailCard;
    this.lineChart = lineChart;
    this.quickActionButton = quickActionButton;
    this.textViewBack = textViewBack;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewElevation = textViewElevation;
    this.textViewElevationProfile = textViewElevationProfile;
    this.textViewElevationTitle = textViewElevationTitle;
    this.textViewShowButtons = textViewShowButtons;
    this.textViewStartDistance = textViewStartDistance;
    this.textViewTerrain = textViewTerrain;
    this.textViewTerrainTitle = textViewTerrainTitle;
    this.userLocationButton = userLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTrailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTrailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned even when attaching. The parent only
    // shapes the layout params before the manual addView below.
    View root = inflater.inflate(R.layout.fragment_my_trails_map, parent, false);
    // A true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTrailsMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed sequence, and the first failure ends the search with id left at
      // the failing value.
      id = R.id.buttonMapStyles;
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // The included sub-layout is bound right away, so anything that sub-binding's bind does on
      // bad input happens before the later ids here are checked.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonOptions;
      View buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }
      // A second instance of the same binding type, over the buttonOptions include, so the two
      // never share views.
      NewMapButtonsBinding binding_buttonOptions = NewMapButtonsBinding.bind(buttonOptions);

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
      // Only the nested binding is kept; the raw coordsBar view stays local.
      LayoutCoordsBarBinding binding_coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

      id = R.id.groupViewsOnMap;
      Group groupViewsOnMap = ViewBindings.findChildViewById(rootView, id);
      if (groupViewsOnMap == null) {
        break missingId;
      }

      id = R.id.layoutTrailCard;
      View layoutTrailCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrailCard == null) {
        break missingId;
      }
      // Wraps the trail card include, and its views are reached through layoutTrailCard from then
      // on.
      LayoutTrailCardBinding binding_layoutTrailCard = LayoutTrailCardBinding.bind(layoutTrailCard);

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.quickActionButton;
      View quickActionButton = ViewBindings.findChildViewById(rootView, id);
      if (quickActionButton == null) {
        break missingId;
      }
      // The last of the five includes to be bound; the remaining lookups are plain views.
      LayoutQuickActionButtonBinding binding_quickActionButton = LayoutQuickActionButtonBinding.bind(quickActionButton);

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewDistanceTitle;
      TextView textViewDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTitle == null) {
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

      id = R.id.textViewShowButtons;
      TextView textViewShowButtons = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowButtons == null) {
        break missingId;
      }

      id = R.id.textViewStartDistance;
      TextView textViewStartDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDistance == null) {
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

      // The only lookup here whose id is in snake case; renaming it in the layout requires
      // changing this reference.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups and the five nested binds have returned. The root
      // is cast here and fails with ClassCastException if it is not a ConstraintLayout.
      return new FragmentMyTrailsMapBinding((ConstraintLayout) rootView, binding_buttonMapStyles,
          binding_buttonOptions, chartLayout, binding_coordsBar, groupViewsOnMap,
          binding_layoutTrailCard, lineChart, binding_quickActionButton, textViewBack,
          textViewDistanceTitle, textViewElevation, textViewElevationProfile, textViewElevationTitle,
          textViewShowButtons, textViewStartDistance, textViewTerrain, textViewTerrainTitle,
          userLocationButton);
    }
    // id identifies the first lookup that broke out. For example, a missing textViewTerrain gives
    // a message ending with id/textViewTerrain, and textViewTerrainTitle and user_location_button
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
