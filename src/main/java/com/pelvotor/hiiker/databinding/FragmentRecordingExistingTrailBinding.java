/*
 * Gathers the views of the fragment_recording_existing_trail layout, mixing plain widgets with
 * seven nested bindings for included subtrees. Two of those bindings share the
 * NewMapButtonsBinding type and two share LayoutChartStatsBinding. Either inflate method builds
 * the layout and forwards its root to bind, which callers can also use directly. bind visits the
 * children in a fixed order and wraps each include in its nested binding as soon as that include's
 * root is found. It throws at the first missing view, so the constructor runs only after every
 * lookup succeeded.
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

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_recording_existing_trail, which requires bottomStats, buttonAddWaypoint,
 * buttonBattery, buttonMapStyles, buttonOption, imageViewOptions, imageViewOptionsBackground,
 * imageViewStats, liveLocatorButton, miniCoordsBarTextView, plannedStats, recordingStats,
 * statsGroup, statsIcon, textViewBack, textViewDistance, textViewElevation,
 * textViewElevationProfile, textViewStartRecording, textViewTerrain, trackedStats and
 * userLocationButton under a ConstraintLayout root.
 */
public final class FragmentRecordingExistingTrailBinding implements ViewBinding {
  /**
   * The root handed to bind, already cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding of the included bottom-stats layout, not a View. Its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutRecordingBottomStatsBinding bottomStats;

  @NonNull
  public final ConstraintLayout buttonAddWaypoint;

  @NonNull
  public final ConstraintLayout buttonBattery;

  /**
   * buttonMapStyles and buttonOption are two separate bindings of the same included layout. Each
   * is bound over its own subtree, so a same-named view inside them is a distinct object in each.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final NewMapButtonsBinding buttonOption;

  @NonNull
  public final ImageView imageViewOptions;

  @NonNull
  public final ImageView imageViewOptionsBackground;

  @NonNull
  public final ImageView imageViewStats;

  @NonNull
  public final IconLiveLocatorBinding liveLocatorButton;

  @NonNull
  public final TextView miniCoordsBarTextView;

  /**
   * plannedStats and trackedStats share the LayoutChartStatsBinding type but are bound over
   * different subtrees, so updating one leaves the other unchanged.
   */
  @NonNull
  public final LayoutChartStatsBinding plannedStats;

  /**
   * Binds a subtree through FragmentRecordingDetailBinding, so that layout's views appear here as
   * part of this tree rather than in a separate fragment view.
   */
  @NonNull
  public final FragmentRecordingDetailBinding recordingStats;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group statsGroup;

  @NonNull
  public final ConstraintLayout statsIcon;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewElevationProfile;

  @NonNull
  public final TextView textViewStartRecording;

  @NonNull
  public final TextView textViewTerrain;

  @NonNull
  public final LayoutChartStatsBinding trackedStats;

  /**
   * Found under the id user_location_button, whose name differs from this field's.
   */
  @NonNull
  public final ImageView userLocationButton;

  /**
   * Private, so instances come only from bind once every view and nested binding exists.
   */
  private FragmentRecordingExistingTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecordingBottomStatsBinding bottomStats,
      @NonNull ConstraintLayout buttonAddWaypoint, @NonNull ConstraintLayout buttonBattery,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull NewMapButtonsBinding buttonOption,
      @NonNull ImageView imageViewOptions, @NonNull ImageView imageViewOptionsBackground,
      @NonNull ImageView imageViewStats, @NonNull IconLiveLocatorBinding liveLocatorButton,
      @NonNull TextView miniCoordsBarTextView, @NonNull LayoutChartStatsBinding plannedStats,
      @NonNull FragmentRecordingDetailBinding recordingStats, @NonNull Group statsGroup,
      @NonNull ConstraintLayout statsIcon, @NonNull TextView textViewBack,
      @NonNull TextView textViewDistance, @NonNull TextView textViewElevation,
      @NonNull TextView textViewElevationProfile, @NonNull TextView textViewStartRecording,
      @NonNull TextView textViewTerrain, @NonNull LayoutChartStatsBinding trackedStats,
      @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.bottomStats = bottomStats;
    this.buttonAddWaypoint = buttonAddWaypoint;
    this.buttonBattery = buttonBattery;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOption = buttonOption;
    this.imageViewOptions = imageViewOptions;
    this.imageViewOptionsBackground = imageViewOptionsBackground;
    this.imageViewStats = imageViewStats;
    this.liveLocatorButton = liveLocatorButton;
    this.miniCoordsBarTextView = miniCoordsBarTextView;
    this.plannedStats = plannedStats;
    this.recordingStats = recordingStats;
    this.statsGroup = statsGroup;
    this.statsIcon = statsIcon;
    this.textViewBack = textViewBack;
    this.textViewDistance = textViewDistance;
    this.textViewElevation = textViewElevation;
    this.textViewElevationProfile = textViewElevationProfile;
    this.textViewStartRecording = textViewStartRecording;
    this.textViewTerrain = textViewTerrain;
    this.trackedStats = trackedStats;
    this.userLocationButton = userLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingExistingTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingExistingTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recording_existing_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingExistingTrailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the absent view. If the
    // bottomStats include is found but buttonAddWaypoint is missing, id holds
    // R.id.buttonAddWaypoint when the exception is built.
    missingId: {
      id = R.id.bottomStats;
      View bottomStats = ViewBindings.findChildViewById(rootView, id);
      if (bottomStats == null) {
        break missingId;
      }
      // Each include is bound right after its null check, interleaved with plain lookups. Nested
      // bindings created before a later failure are discarded when the method throws.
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
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // Bound separately from buttonOption below, even though the binding class is the same.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonOption;
      View buttonOption = ViewBindings.findChildViewById(rootView, id);
      if (buttonOption == null) {
        break missingId;
      }
      NewMapButtonsBinding binding_buttonOption = NewMapButtonsBinding.bind(buttonOption);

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

      id = R.id.plannedStats;
      View plannedStats = ViewBindings.findChildViewById(rootView, id);
      if (plannedStats == null) {
        break missingId;
      }
      LayoutChartStatsBinding binding_plannedStats = LayoutChartStatsBinding.bind(plannedStats);

      id = R.id.recordingStats;
      View recordingStats = ViewBindings.findChildViewById(rootView, id);
      if (recordingStats == null) {
        break missingId;
      }
      // The result is stored as recordingStats, not the raw child view.
      FragmentRecordingDetailBinding binding_recordingStats = FragmentRecordingDetailBinding.bind(recordingStats);

      id = R.id.statsGroup;
      // A typed lookup, so a different class at this id fails with ClassCastException.
      Group statsGroup = ViewBindings.findChildViewById(rootView, id);
      if (statsGroup == null) {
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

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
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

      id = R.id.trackedStats;
      View trackedStats = ViewBindings.findChildViewById(rootView, id);
      if (trackedStats == null) {
        break missingId;
      }
      LayoutChartStatsBinding binding_trackedStats = LayoutChartStatsBinding.bind(trackedStats);

      // The resource id is user_location_button, so a failure here reports that name, not
      // userLocationButton.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order, where several share TextView,
      // ImageView or binding types and a swap would still compile. Each include is passed as its
      // nested binding, not its raw View.
      return new FragmentRecordingExistingTrailBinding((ConstraintLayout) rootView,
          binding_bottomStats, buttonAddWaypoint, buttonBattery, binding_buttonMapStyles,
          binding_buttonOption, imageViewOptions, imageViewOptionsBackground, imageViewStats,
          binding_liveLocatorButton, miniCoordsBarTextView, binding_plannedStats,
          binding_recordingStats, statsGroup, statsIcon, textViewBack, textViewDistance,
          textViewElevation, textViewElevationProfile, textViewStartRecording, textViewTerrain,
          binding_trackedStats, userLocationButton);
    }
    // Turns the id of the first failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
