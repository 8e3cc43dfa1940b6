/*
 * Holds typed references to the views of the R.layout.placeholder_plan_overview hierarchy, so
 * callers read fields instead of searching the tree themselves. Both inflate overloads build the
 * hierarchy and hand its root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up each required child id in a fixed order and only then calls
 * the private constructor. If any lookup returns null, no binding is built and a
 * NullPointerException naming that id is thrown, so a returned binding has all 24 child fields
 * set.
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

/**
 * getRoot is overridden below with the narrower NestedScrollView return type. An instance only
 * stores references to views it was given; it neither creates nor copies them.
 */
public final class PlaceholderPlanOverviewBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it holds the same view that was passed to bind,
     * after the cast there.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CardView cardViewDownload;

    @NonNull
    public final CardView cardViewMap;

    @NonNull
    public final CardView cardViewPrint;

    @NonNull
    public final CardView cardViewTrailStages;

    /**
     * The field name matches the resource id R.id.guideLineMid used in bind, including its capital
     * L, unlike guidelineEnd and guidelineStart.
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

    @NonNull
    public final TextView textViewTrailStages;

    /**
     * Typed as plain View, so any view class under this id is accepted. For the TextView-typed
     * fields such as viewLocation, a view of another class fails with ClassCastException when the
     * lookup result is assigned.
     */
    @NonNull
    public final View viewButtonsSeparator;

    @NonNull
    public final View viewImages;

    @NonNull
    public final TextView viewLocation;

    @NonNull
    public final TextView viewName;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Many parameters
     * share a type, so swapping two of them here or at the call in bind would still compile but
     * would bind the wrong views.
     */
    private PlaceholderPlanOverviewBinding(@NonNull NestedScrollView rootView,
                                           @NonNull CardView cardViewDownload, @NonNull CardView cardViewMap, @NonNull CardView cardViewPrint,
                                           @NonNull CardView cardViewTrailStages, @NonNull Guideline guideLineMid, @NonNull Guideline guidelineEnd,
                                           @NonNull Guideline guidelineStart, @NonNull TextView textViewAverageElevation,
                                           @NonNull TextView textViewAverageElevationTitle, @NonNull TextView textViewDistance,
                                           @NonNull TextView textViewDistanceTitle, @NonNull TextView textViewDownload,
                                           @NonNull TextView textViewDuration, @NonNull TextView textViewDurationTitle,
                                           @NonNull TextView textViewElevation, @NonNull TextView textViewElevationTitle,
                                           @NonNull TextView textViewMap, @NonNull TextView textViewPrint,
                                           @NonNull TextView textViewStatsTitle, @NonNull TextView textViewTrailStages,
                                           @NonNull View viewButtonsSeparator, @NonNull View viewImages, @NonNull TextView viewLocation,
                                           @NonNull TextView viewName) {
        // Assigned straight from the arguments with no null checks of its own; non-null values are
        // ensured by bind.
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
        this.textViewDownload = textViewDownload;
        this.textViewDuration = textViewDuration;
        this.textViewDurationTitle = textViewDurationTitle;
        this.textViewElevation = textViewElevation;
        this.textViewElevationTitle = textViewElevationTitle;
        this.textViewMap = textViewMap;
        this.textViewPrint = textViewPrint;
        this.textViewStatsTitle = textViewStatsTitle;
        this.textViewTrailStages = textViewTrailStages;
        this.viewButtonsSeparator = viewButtonsSeparator;
        this.viewImages = viewImages;
        this.viewLocation = viewLocation;
        this.viewName = viewName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the exact view passed to bind, so getRoot().getParent() shows whether inflate
        // attached it.
        return rootView;
    }

    @NonNull
    public static PlaceholderPlanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root therefore gets no layout params from
        // a container, and the caller must add getRoot() to one itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderPlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is always false here. With true, inflate would return parent instead of the
        // new root, and bind would then run on the wrong view.
        View root = inflater.inflate(R.layout.placeholder_plan_overview, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException, so a
        // parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required child is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Works on any root whose subtree holds the expected ids. The root itself must be a
     * NestedScrollView, or the cast at the end fails.
     */
    @NonNull
    public static PlaceholderPlanOverviewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // A lookup that returns null leaves the block through break missingId and skips the
        // constructor call, so reaching the return means every lookup succeeded. Lookups run in
        // field order: if both cardViewMap and viewName were missing, the exception would name
        // cardViewMap, the earlier one.
        missingId: {
            id = R.id.cardViewDownload;
            // findChildViewById searches the children of rootView for the id. Its generic result
            // is cast to the declared type CardView on assignment.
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

            // The three Guideline lookups are just as required as the visible views, so a layout
            // without any one of these ids makes bind fail.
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

            id = R.id.textViewTrailStages;
            TextView textViewTrailStages = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrailStages == null) {
                break missingId;
            }

            // This lookup and viewImages use plain View, so they succeed for any view class
            // carrying the id.
            id = R.id.viewButtonsSeparator;
            View viewButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewButtonsSeparator == null) {
                break missingId;
            }

            id = R.id.viewImages;
            View viewImages = ViewBindings.findChildViewById(rootView, id);
            if (viewImages == null) {
                break missingId;
            }

            id = R.id.viewLocation;
            TextView viewLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewLocation == null) {
                break missingId;
            }

            id = R.id.viewName;
            TextView viewName = ViewBindings.findChildViewById(rootView, id);
            if (viewName == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded. The cast throws ClassCastException if
            // rootView is not a NestedScrollView, even though every child was found.
            return new PlaceholderPlanOverviewBinding((NestedScrollView) rootView, cardViewDownload,
                    cardViewMap, cardViewPrint, cardViewTrailStages, guideLineMid, guidelineEnd,
                    guidelineStart, textViewAverageElevation, textViewAverageElevationTitle,
                    textViewDistance, textViewDistanceTitle, textViewDownload, textViewDuration,
                    textViewDurationTitle, textViewElevation, textViewElevationTitle, textViewMap,
                    textViewPrint, textViewStatsTitle, textViewTrailStages, viewButtonsSeparator,
                    viewImages, viewLocation, viewName);
        }
        // Turns the numeric id into its full resource name, for example
        // "com.pelvotor.hiiker:id/cardViewMap", so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so no partly filled binding is ever returned. The message
        // gives the fixed prefix followed by the resource name of the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
