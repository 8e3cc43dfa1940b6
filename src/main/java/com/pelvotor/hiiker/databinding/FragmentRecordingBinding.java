/*
 * Binds the views of the fragment_recording layout to typed final fields, so callers reach each
 * view without looking it up again. Callers either use one of the two inflate methods, which
 * inflate the layout and then hand its root to bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and wraps each included
 * sub-layout in its own binding object. It calls the private constructor only after every lookup
 * succeeds, so each public field of an instance is non-null. The first missing view stops the
 * lookup and is reported by resource name in a NullPointerException.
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

public final class FragmentRecordingBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and reached only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the binding object of an included sub-layout rather than the raw view, so its inner
     * views are reached as bottomStats.someField.
     */
    @NonNull
    public final LayoutRecordingBottomStatsBinding bottomStats;

    @NonNull
    public final ConstraintLayout buttonBattery;

    /**
     * buttonMapStyles and buttonOptions are two separate instances of the same
     * NewMapButtonsBinding type, each bound from its own root view, so their inner views with
     * matching ids do not clash.
     */
    @NonNull
    public final NewMapButtonsBinding buttonMapStyles;

    @NonNull
    public final NewMapButtonsBinding buttonOptions;

    @NonNull
    public final ConstraintLayout buttonsLayout;

    @NonNull
    public final ConstraintLayout chartLayout;

    @NonNull
    public final LayoutCoordsBarBinding coordsBar;

    @NonNull
    public final View elevationProfileTitleView;

    @NonNull
    public final ImageView imageViewOptions;

    @NonNull
    public final ImageView imageViewOptionsBackground;

    @NonNull
    public final ImageView imageViewStats;

    /**
     * plannedElevationTab and trackedElevationTab share one binding type, as do plannedStats and
     * trackedStats, with one instance per included copy.
     */
    @NonNull
    public final ItemElevationTabsBinding plannedElevationTab;

    @NonNull
    public final LayoutChartStatsBinding plannedStats;

    @NonNull
    public final LayoutQuickActionButtonBinding quickActionButton;

    @NonNull
    public final FragmentRecordingDetailBinding recordingStats;

    @NonNull
    public final ConstraintLayout startRecordingLayout;

    /**
     * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
     * references as one unit.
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
    public final TextView textViewStartRecording;

    @NonNull
    public final TextView textViewTerrain;

    @NonNull
    public final TextView textViewTerrainTitle;

    @NonNull
    public final ItemElevationTabsBinding trackedElevationTab;

    @NonNull
    public final LayoutChartStatsBinding trackedStats;

    /**
     * Filled from the id user_location_button, whose snake-case name differs from this field's
     * name.
     */
    @NonNull
    public final ImageView userLocationButton;

    /**
     * Private, so bind is the only way to build an instance, and only after all of its null checks
     * have passed.
     */
    private FragmentRecordingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutRecordingBottomStatsBinding bottomStats, @NonNull ConstraintLayout buttonBattery,
            @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull NewMapButtonsBinding buttonOptions,
            @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout chartLayout,
            @NonNull LayoutCoordsBarBinding coordsBar, @NonNull View elevationProfileTitleView,
            @NonNull ImageView imageViewOptions, @NonNull ImageView imageViewOptionsBackground,
            @NonNull ImageView imageViewStats, @NonNull ItemElevationTabsBinding plannedElevationTab,
            @NonNull LayoutChartStatsBinding plannedStats, @NonNull LayoutQuickActionButtonBinding quickActionButton,
            @NonNull FragmentRecordingDetailBinding recordingStats, @NonNull ConstraintLayout startRecordingLayout,
            @NonNull Group statsGroup, @NonNull ConstraintLayout statsIcon, @NonNull TextView textViewBack,
            @NonNull TextView textViewDistance, @NonNull TextView textViewDistanceTitle,
            @NonNull TextView textViewElevation, @NonNull TextView textViewElevationProfile,
            @NonNull TextView textViewElevationTitle, @NonNull TextView textViewShowButtons,
            @NonNull TextView textViewStartRecording, @NonNull TextView textViewTerrain,
            @NonNull TextView textViewTerrainTitle, @NonNull ItemElevationTabsBinding trackedElevationTab,
            @NonNull LayoutChartStatsBinding trackedStats, @NonNull ImageView userLocationButton) {
        this.rootView = rootView;
        this.bottomStats = bottomStats;
        this.buttonBattery = buttonBattery;
        this.buttonMapStyles = buttonMapStyles;
        this.buttonOptions = buttonOptions;
        this.buttonsLayout = buttonsLayout;
        this.chartLayout = chartLayout;
        this.coordsBar = coordsBar;
        this.elevationProfileTitleView = elevationProfileTitleView;
        this.imageViewOptions = imageViewOptions;
        this.imageViewOptionsBackground = imageViewOptionsBackground;
        this.imageViewStats = imageViewStats;
        this.plannedElevationTab = plannedElevationTab;
        this.plannedStats = plannedStats;
        this.quickActionButton = quickActionButton;
        this.recordingStats = recordingStats;
        this.startRecordingLayout = startRecordingLayout;
        this.statsGroup = statsGroup;
        this.statsIcon = statsIcon;
        this.textViewBack = textViewBack;
        this.textViewDistance = textViewDistance;
        this.textViewDistanceTitle = textViewDistanceTitle;
        this.textViewElevation = textViewElevation;
        this.textViewElevationProfile = textViewElevationProfile;
        this.textViewElevationTitle = textViewElevationTitle;
        this.textViewShowButtons = textViewShowButtons;
        this.textViewStartRecording = textViewStartRecording;
        this.textViewTerrain = textViewTerrain;
        this.textViewTerrainTitle = textViewTerrainTitle;
        this.trackedElevationTab = trackedElevationTab;
        this.trackedStats = trackedStats;
        this.userLocationButton = userLocationButton;
    }

    /**
     * Returns the exact ConstraintLayout that was passed to bind, typed more narrowly than the
     * View the interface declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent to build layout params for the root, so the
     * root's layout attributes from the XML are not applied until it is added to some container.
     */
    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the new root and not
        // parent; parent, if given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_recording, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, because of the cast at construction, and
     * must hold every id checked below somewhere beneath it.
     */
    @NonNull
    public static FragmentRecordingBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottomStats;
            // findChildViewById searches the views beneath rootView and not rootView itself, and
            // gives null when nothing beneath matches the id.
            View bottomStats = ViewBindings.findChildViewById(rootView, id);
            if (bottomStats == null) {
                break missingId;
            }
            // The found view becomes the root of a nested binding, which then does its own lookups
            // inside that sub-tree.
            LayoutRecordingBottomStatsBinding bottomStatsBinding = LayoutRecordingBottomStatsBinding.bind(bottomStats);

            id = R.id.buttonBattery;
            // The generic lookup is cast to the declared type at assignment, so a view with this
            // id but another class throws ClassCastException here instead of reaching the break.
            ConstraintLayout buttonBattery = ViewBindings.findChildViewById(rootView, id);
            if (buttonBattery == null) {
                break missingId;
            }

            id = R.id.buttonMapStyles;
            View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
            if (buttonMapStyles == null) {
                break missingId;
            }
            // The same bind method is applied to two different roots, and each one searches only
            // within the root it is given.
            NewMapButtonsBinding _buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

            id = R.id.buttonOptions;
            View buttonOptions = ViewBindings.findChildViewById(rootView, id);
            if (buttonOptions == null) {
                break missingId;
            }
            NewMapButtonsBinding _buttonOptions = NewMapButtonsBinding.bind(buttonOptions);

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
            LayoutCoordsBarBinding _coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

            id = R.id.elevationProfileTitleView;
            // Kept as a plain View, so any view class is accepted for this id.
            View elevationProfileTitleView = ViewBindings.findChildViewById(rootView, id);
            if (elevationProfileTitleView == null) {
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

            id = R.id.plannedElevationTab;
            View plannedElevationTab = ViewBindings.findChildViewById(rootView, id);
            if (plannedElevationTab == null) {
                break missingId;
            }
            ItemElevationTabsBinding _plannedElevationTab = ItemElevationTabsBinding.bind(plannedElevationTab);

            id = R.id.plannedStats;
            View plannedStats = ViewBindings.findChildViewById(rootView, id);
            if (plannedStats == null) {
                break missingId;
            }
            LayoutChartStatsBinding _plannedStats = LayoutChartStatsBinding.bind(plannedStats);

            id = R.id.quickActionButton;
            View quickActionButton = ViewBindings.findChildViewById(rootView, id);
            if (quickActionButton == null) {
                break missingId;
            }
            LayoutQuickActionButtonBinding _quickActionButton = LayoutQuickActionButtonBinding.bind(quickActionButton);

            id = R.id.recordingStats;
            View recordingStats = ViewBindings.findChildViewById(rootView, id);
            if (recordingStats == null) {
                break missingId;
            }
            FragmentRecordingDetailBinding _recordingStats = FragmentRecordingDetailBinding.bind(recordingStats);

            id = R.id.startRecordingLayout;
            ConstraintLayout startRecordingLayout = ViewBindings.findChildViewById(rootView, id);
            if (startRecordingLayout == null) {
                break missingId;
            }

            id = R.id.statsGroup;
            // Fetched like any other view; the Group is a constraint helper that sits in the
            // hierarchy without drawing anything.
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

            id = R.id.trackedElevationTab;
            View trackedElevationTab = ViewBindings.findChildViewById(rootView, id);
            if (trackedElevationTab == null) {
                break missingId;
            }
            ItemElevationTabsBinding _trackedElevationTab = ItemElevationTabsBinding.bind(trackedElevationTab);

            id = R.id.trackedStats;
            View trackedStats = ViewBindings.findChildViewById(rootView, id);
            if (trackedStats == null) {
                break missingId;
            }
            LayoutChartStatsBinding _trackedStats = LayoutChartStatsBinding.bind(trackedStats);

            // Last required lookup; reaching the return below means every id above was found.
            id = R.id.user_location_button;
            ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (userLocationButton == null) {
                break missingId;
            }

            // Casting a root of any other ViewGroup class throws ClassCastException. The arguments
            // must follow the constructor's parameter order. Swapping two of the same type, such
            // as _buttonMapStyles and _buttonOptions or the many TextViews, still compiles but
            // wires the views into the wrong fields.
            return new FragmentRecordingBinding((ConstraintLayout) rootView, bottomStatsBinding, buttonBattery,
                    _buttonMapStyles, _buttonOptions, buttonsLayout, chartLayout, _coordsBar,
                    elevationProfileTitleView, imageViewOptions, imageViewOptionsBackground,
                    imageViewStats, _plannedElevationTab, _plannedStats, _quickActionButton,
                    _recordingStats, startRecordingLayout, statsGroup, statsIcon, textViewBack,
                    textViewDistance, textViewDistanceTitle, textViewElevation,
                    textViewElevationProfile, textViewElevationTitle, textViewShowButtons,
                    textViewStartRecording, textViewTerrain, textViewTerrainTitle,
                    _trackedElevationTab, _trackedStats, userLocationButton);
        }
        // Reached only through a break. Example: if bottomStats and buttonBattery are found but
        // buttonMapStyles is not, id holds R.id.buttonMapStyles and no later id is checked.
        // getResourceName then returns a name in the package:id/buttonMapStyles form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
