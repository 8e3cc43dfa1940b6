/*
 * Gives typed access to the views of R.layout.placeholder_planned_hikes, whose root is a
 * ConstraintLayout. inflate builds the hierarchy and passes its root to bind. bind finds the eight
 * required children in field order and then calls the private constructor. The first missing id
 * stops bind with a NullPointerException that names it, so a returned binding never holds a null
 * field.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * getRoot narrows the ViewBinding root to ConstraintLayout, matching the cast in bind.
 */
public final class PlaceholderPlannedHikesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Declared as plain View, so bind accepts any view class under R.id.mapView. The TextView
     * fields below instead require TextView instances.
     */
    @NonNull
    public final View mapView;

    @NonNull
    public final TextView textViewDate;

    @NonNull
    public final TextView textViewDistance;

    @NonNull
    public final TextView textViewElevation;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewTime;

    /**
     * Private, so only bind creates instances, and only after all lookups succeed. The arguments
     * must stay in the same order as at the call in bind.
     */
    private PlaceholderPlannedHikesBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View mapView,
                                           @NonNull TextView textViewDate, @NonNull TextView textViewDistance,
                                           @NonNull TextView textViewElevation, @NonNull TextView textViewName,
                                           @NonNull TextView textViewTime) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.mapView = mapView;
        this.textViewDate = textViewDate;
        this.textViewDistance = textViewDistance;
        this.textViewElevation = textViewElevation;
        this.textViewName = textViewName;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderPlannedHikesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderPlannedHikesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so inflate returns the new root rather than parent; the
        // optional addView below does the attaching.
        View root = inflater.inflate(R.layout.placeholder_planned_hikes, parent, false);
        // Asking to attach while passing a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderPlannedHikesBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing id survives the break.
        int id;
        // Each null lookup exits the block with break missingId. With both textViewDate and
        // textViewTime missing, for example, the message names textViewDate because it is looked
        // up first.
        missingId: {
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

            id = R.id.mapView;
            View mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.textViewDate;
            TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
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

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textViewTime;
            TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new PlaceholderPlannedHikesBinding((ConstraintLayout) rootView, guidelineEnd,
                    guidelineStart, mapView, textViewDate, textViewDistance, textViewElevation,
                    textViewName, textViewTime);
        }
        // Converts the id to its resource name, for example
        // "com.pelvotor.hiiker:id/textViewTime", for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break, so bind either returns a complete binding or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
