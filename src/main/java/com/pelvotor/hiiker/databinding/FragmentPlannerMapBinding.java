/*
 * Binds the fragment_planner_map layout to seventeen typed fields: containers, image buttons, a
 * LineChart, a run of TextViews and three nested bindings for included layouts. Callers get an
 * instance through inflate, which creates the views and delegates, or through bind on a root built
 * elsewhere. bind looks up every child in a fixed order and wraps each included layout in its own
 * binding as soon as it is found. The holder is built only when all lookups succeed; otherwise
 * bind throws, naming the first id in that order that is missing. All fields are final, so the
 * holder keeps the same views for its lifetime.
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

public final class FragmentPlannerMapBinding implements ViewBinding {
  /**
   * Set from bind's cast of its argument, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAddWaypoint;

  /**
   * Nested binding for the child with id buttonMapStyles, made by NewMapButtonsBinding.bind on
   * that child.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  /**
   * Same binding type as buttonMapStyles but built from the separate buttonOptions child, so the
   * two fields refer to different view subtrees.
   */
  @NonNull
  public final NewMapButtonsBinding buttonOptions;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final ImageView imageViewAddWaypoint;

  @NonNull
  public final LineChart lineChart;

  /**
   * Nested binding built from the child with id liveLocatorButton through
   * IconLiveLocatorBinding.bind.
   */
  @NonNull
  public final IconLiveLocatorBinding liveLocatorButton;

  @NonNull
  public final TextView miniCoordsBarTextView;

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
  public final TextView textViewStartDistance;

  @NonNull
  public final TextView textViewTerrain;

  @NonNull
  public final TextView textViewTerrainTitle;

  /**
   * Looked up by R.id.user_location_button. The field name differs from the id, so a search by
   * field name will not find the id.
   */
  @NonNull
  public final ImageView userLocationButton;

  /**
   * Parameters are positional and many share the type TextView, so their order must match the call
   * at the end of bind. Swapping two of them would still compile but fill the wrong fields.
   */
  private FragmentPlannerMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAddWaypoint, @NonNull NewMapButtonsBinding buttonMapStyles,
      @NonNull NewMapButtonsBinding buttonOptions, @NonNull ConstraintLayout chartLayout,
      @NonNull ImageView imageViewAddWaypoint, @NonNull LineChart lineChart,
      @NonNull IconLiveLocatorBinding liveLocatorButton, @NonNull TextView miniCoordsBarTextView,
      @NonNull TextView textViewBack, @NonNull TextView textViewDistanceTitle,
      @NonNull TextView textViewElevation, @NonNull TextView textViewElevationProfile,
      @NonNull TextView textViewElevationTitle, @NonNull TextView textViewStartDistance,
      @NonNull TextView textViewTerrain, @NonNull TextView textViewTerrainTitle,
      @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.buttonAddWaypoint = buttonAddWaypoint;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOptions = buttonOptions;
    this.chartLayout = chartLayout;
    this.imageViewAddWaypoint = imageViewAddWaypoint;
    this.lineChart = lineChart;
    this.liveLocatorButton = liveLocatorButton;
    this.miniCoordsBarTextView = miniCoordsBarTextView;
    this.textViewBack = textViewBack;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewElevation = textViewElevation;
    this.textViewElevationProfile = textViewElevationProfile;
    this.textViewElevationTitle = textViewElevationTitle;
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
  public static FragmentPlannerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below by hand. attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_planner_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; id holds the last one tried, so it names the missing view.
    int id;
    missingId: {
      // The lookups follow the fields' declaration order. When several children are missing, only
      // the first in this order is reported.
      id = R.id.buttonAddWaypoint;
      ConstraintLayout buttonAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWaypoint == null) {
        break missingId;
      }

      id = R.id.buttonMapStyles;
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // The child is wrapped right after it is found and before the next lookup, so this call runs
      // even if a later child is missing.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonOptions;
      View buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }
      // A second wrap of the same type, taken from a different child. Each included copy gets its
      // own NewMapButtonsBinding.
      NewMapButtonsBinding binding_buttonOptions = NewMapButtonsBinding.bind(buttonOptions);

      id = R.id.chartLayout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAddWaypoint;
      ImageView imageViewAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddWaypoint == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.liveLocatorButton;
      View liveLocatorButton = ViewBindings.findChildViewById(rootView, id);
      if (liveLocatorButton == null) {
        break missingId;
      }
      // Like the other nested children, it is wrapped at once, and the holder stores the wrapper,
      // not the raw View.
      IconLiveLocatorBinding binding_liveLocatorButton = IconLiveLocatorBinding.bind(liveLocatorButton);

      id = R.id.miniCoordsBarTextView;
      TextView miniCoordsBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniCoordsBarTextView == null) {
        break missingId;
      }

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

      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order, with each nested child given as
      // its binding rather than its View.
      return new FragmentPlannerMapBinding((ConstraintLayout) rootView, buttonAddWaypoint,
          binding_buttonMapStyles, binding_buttonOptions, chartLayout, imageViewAddWaypoint,
          lineChart, binding_liveLocatorButton, miniCoordsBarTextView, textViewBack,
          textViewDistanceTitle, textViewElevation, textViewElevationProfile, textViewElevationTitle,
          textViewStartDistance, textViewTerrain, textViewTerrainTitle, userLocationButton);
    }
    // Only a break leads here. For example, if textViewTerrain is absent, id is
    // R.id.textViewTerrain, and the message ends with its package:id/textViewTerrain resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
