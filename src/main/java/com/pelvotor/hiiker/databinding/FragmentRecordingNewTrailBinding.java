/*
 * Binds the views of the fragment_recording_new_trail layout to typed fields. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up each required child
 * by id, wraps each included sub-layout in its own binding class, and passes everything to the
 * private constructor, which stores the results as final fields. If any required id is absent,
 * bind throws before an instance exists, so every binding it returns has all of its fields set.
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

public final class FragmentRecordingNewTrailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view. Its children are reached through
   * LayoutRecordingBottomStatsBinding, which bind creates from the included view.
   */
  @NonNull
  public final LayoutRecordingBottomStatsBinding bottomStats;

  @NonNull
  public final ConstraintLayout buttonAddWaypoint;

  @NonNull
  public final ConstraintLayout buttonBattery;

  /**
   * Nested binding for an included layout, built by NewMapButtonsBinding.bind from the view found
   * under the buttonMapStyles id.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout chartLayout;

  /**
   * Kept as a plain View, so callers get no narrower type for this child without casting it
   * themselves.
   */
  @NonNull
  public final View elevationProfileTitleView;

  @NonNull
  public final ImageView imageViewAddWaypoint;

  @NonNull
  public final ImageView imageViewBattery;

  @NonNull
  public final ImageView imageViewOptions;

  @NonNull
  public final ImageView imageViewOptionsBackground;

  @NonNull
  public final ImageView imageViewStats;

  /**
   * Chart view from the MPAndroidChart library. It is looked up by id like the other children and
   * needs no extra setup here.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Nested binding for the included live-locator layout, created from the view found under this
   * id.
   */
  @NonNull
  public final IconLiveLocatorBinding liveLocatorButton;

  @NonNull
  public final TextView miniCoordsBarTextView;

  /**
   * Holds another layout's binding class, applied to the view included under the recordingStats
   * id. That layout's own required views are checked when this binding is built.
   */
  @NonNull
  public final FragmentRecordingDetailBinding recordingStats;

  @NonNull
  public final ConstraintLayout startRecordingLayout;

  @NonNull
  public final ConstraintLayout statsIcon;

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
  public final TextView textViewStartRecording;

  @NonNull
  public final TextView textViewTerrain;

  @NonNull
  public final TextView textViewTerrainTitle;

  /**
   * The only field whose layout id is snake_case (user_location_button) rather than matching the
   * field name.
   */
  @NonNull
  public final ImageView userLocationButton;

  private FragmentRecordingNewTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecordingBottomStatsBinding bottomStats,
      @NonNull ConstraintLayout buttonAddWaypoint, @NonNull ConstraintLayout buttonBattery,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ConstraintLayout chartLayout, @NonNull View elevationProfileTitleView,
      @NonNull ImageView imageViewAddWaypoint, @NonNull ImageView imageViewBattery,
      @NonNull ImageView imageViewOptions, @NonNull ImageView imageViewOptionsBackground,
      @NonNull ImageView imageViewStats, @NonNull LineChart lineChart,
      @NonNull IconLiveLocatorBinding liveLocatorButton, @NonNull TextView miniCoordsBarTextView,
      @NonNull FragmentRecordingDetailBinding recordingStats,
      @NonNull ConstraintLayout startRecordingLayout, @NonNull ConstraintLayout statsIcon,
      @NonNull TextView textViewBack, @NonNull TextView textViewDistanceTitle,
      @NonNull TextView textViewElevation, @NonNull TextView textViewElevationProfile,
      @NonNull TextView textViewElevationTitle, @NonNull TextView textViewShowButtons,
      @NonNull TextView textViewStartDistance, @NonNull TextView textViewStartRecording,
      @NonNull TextView textViewTerrain, @NonNull TextView textViewTerrainTitle,
      @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.bottomStats = bottomStats;
    this.buttonAddWaypoint = buttonAddWaypoint;
    this.buttonBattery = buttonBattery;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonsLayout = buttonsLayout;
    this.chartLayout = chartLayout;
    this.elevationProfileTitleView = elevationProfileTitleView;
    this.imageViewAddWaypoint = imageViewAddWaypoint;
    this.imageViewBattery = imageViewBattery;
    this.imageViewOptions = imageViewOptions;
    this.imageViewOptionsBackground = imageViewOptionsBackground;
    this.imageViewStats = imageViewStats;
    this.lineChart = lineChart;
    this.liveLocatorButton = liveLocatorButton;
    this.miniCoordsBarTextView = miniCoordsBarTextView;
    this.recordingStats = recordingStats;
    this.startRecordingLayout = startRecordingLayout;
    this.statsIcon = statsIcon;
    this.textViewBack = textViewBack;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewElevation = textViewElevation;
    this.textViewElevationProfile = textViewElevationProfile;
    this.textViewElevationTitle = textViewElevationTitle;
    this.textViewShowButtons = textViewShowButtons;
    this.textViewStartDistance = textViewStartDistance;
    this.textViewStartRecording = textViewStartRecording;
    this.textViewTerrain = textViewTerrain;
    this.textViewTerrainTitle = textViewTerrainTitle;
    this.userLocationButton = userLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on each call; it is the view a fragment would return from its
    // view-creation callback.
    return rootView;
  }

  @NonNull
  public static FragmentRecordingNewTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root's layout parameters against a
    // parent, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingNewTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // parameters are generated for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_recording_new_trail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws. The view is added before bind runs, so it stays attached even if bind then throws
      // for a missing child.
      parent.addView(root);
    }
    // bind does the id lookups on the freshly inflated tree, the same path a caller takes when it
    // already holds an inflated view.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingNewTrailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Labeled block: each step assigns id before its lookup, so a null result can break out with
    // id still naming the missing view. The return at the end of the block is the only normal
    // exit.
    missingId: {
      id = R.id.bottomStats;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // carries the id, which is the case that triggers the break.
      View bottomStats = ViewBindings.findChildViewById(rootView, id);
      if (bottomStats == null) {
        break missingId;
      }
      // Binding the include can throw on its own if one of the nested layout's required views is
      // missing. That exception propagates from here before any later id is checked.
      LayoutRecordingBottomStatsBinding binding_bottomStats = LayoutRecordingBottomStatsBinding.bind(bottomStats);

      id = R.id.buttonAddWaypoint;
      ConstraintLayout buttonAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWaypoint == null) {
        break missingId;
      }

      id = R.id.buttonBattery;
      ConstraintLayout buttonBattery = ViewBindings.findChildViewById(rootView, id);
      if (buttonBattery == null) {
        break missingId;
      }

      id = R.id.buttonMapStyles;
      // Included layouts are fetched as plain View and then wrapped, since the field holds their
      // binding class rather than the view.
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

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

      id = R.id.elevationProfileTitleView;
      View elevationProfileTitleView = ViewBindings.findChildViewById(rootView, id);
      if (elevationProfileTitleView == null) {
        break missingId;
      }

      id = R.id.imageViewAddWaypoint;
      ImageView imageViewAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddWaypoint == null) {
        break missingId;
      }

      id = R.id.imageViewBattery;
      ImageView imageViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBattery == null) {
        break missingId;
      }

      id = R.id.imageViewOptions;
      ImageView imageViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptions == null) {
        break missingId;
      }

      id = R.id.imageViewOptionsBackground;
      ImageView imageViewOptionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptionsBackground == null) {
        break missingId;
      }

      id = R.id.imageViewStats;
      ImageView imageViewStats = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStats == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The lookup's result type is inferred from the variable. If the view under this id were not
      // a LineChart, the assignment would throw ClassCastException instead of breaking out.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.liveLocatorButton;
      View liveLocatorButton = ViewBindings.findChildViewById(rootView, id);
      if (liveLocatorButton == null) {
        break missingId;
      }
      IconLiveLocatorBinding binding_liveLocatorButton = IconLiveLocatorBinding.bind(liveLocatorButton);

      id = R.id.miniCoordsBarTextView;
      TextView miniCoordsBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniCoordsBarTextView == null) {
        break missingId;
      }

      id = R.id.recordingStats;
      View recordingStats = ViewBindings.findChildViewById(rootView, id);
      if (recordingStats == null) {
        break missingId;
      }
      FragmentRecordingDetailBinding binding_recordingStats = FragmentRecordingDetailBinding.bind(recordingStats);

      id = R.id.startRecordingLayout;
      ConstraintLayout startRecordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startRecordingLayout == null) {
        break missingId;
      }

      id = R.id.statsIcon;
      ConstraintLayout statsIcon = ViewBindings.findChildViewById(rootView, id);
      if (statsIcon == null) {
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

      id = R.id.textViewStartRecording;
      TextView textViewStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartRecording == null) {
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

      // Looked up by the snake_case id even though the variable and field are camelCase.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // Reached only after all required lookups returned non-null. The cast of rootView is
      // unchecked here, so a non-ConstraintLayout root fails at this point after every child was
      // found.
      return new FragmentRecordingNewTrailBinding((ConstraintLayout) rootView, binding_bottomStats,
          buttonAddWaypoint, buttonBattery, binding_buttonMapStyles, buttonsLayout, chartLayout,
          elevationProfileTitleView, imageViewAddWaypoint, imageViewBattery, imageViewOptions,
          imageViewOptionsBackground, imageViewStats, lineChart, binding_liveLocatorButton,
          miniCoordsBarTextView, binding_recordingStats, startRecordingLayout, statsIcon,
          textViewBack, textViewDistanceTitle, textViewElevation, textViewElevationProfile,
          textViewElevationTitle, textViewShowButtons, textViewStartDistance, textViewStartRecording,
          textViewTerrain, textViewTerrainTitle, userLocationButton);
    }
    // Reached only through a break, with id holding the first view that was not found.
    // getResourceName gives the package-qualified entry name, for example one ending in
    // id/textViewBack when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot catch a more specific binding error type.
    // The message carries the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
