/*
 * Binds the trail-preview layout: close and playback-control icons, plus a stats block with
 * distance and elevation values and titles, all as typed fields. inflate creates the tree and
 * delegates to bind, which checks ten children in a fixed order and constructs the binding only if
 * all exist. No child is optional, so every field of a returned instance is non-null.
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

import com.pelvotor.hiiker.R;

public final class FragmentTrailPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final ImageView imageViewNext;

    @NonNull
    public final ImageView imageViewPause;

    @NonNull
    public final ImageView imageViewPlay;

    @NonNull
    public final ImageView imageViewRewind;

    /**
     * A nested view group; the text views below are looked up from the root, not from inside this
     * layout, so they are found anywhere under the root.
     */
    @NonNull
    public final ConstraintLayout statsLayout;

    @NonNull
    public final TextView textViewDistance;

    @NonNull
    public final TextView textViewDistanceTitle;

    @NonNull
    public final TextView textViewElevation;

    @NonNull
    public final TextView textViewElevationTitle;

    /**
     * Private so instances come only from bind, after every argument has been checked for null.
     */
    private FragmentTrailPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewClose, @NonNull ImageView imageViewNext,
            @NonNull ImageView imageViewPause, @NonNull ImageView imageViewPlay,
            @NonNull ImageView imageViewRewind, @NonNull ConstraintLayout statsLayout,
            @NonNull TextView textViewDistance, @NonNull TextView textViewDistanceTitle,
            @NonNull TextView textViewElevation, @NonNull TextView textViewElevationTitle) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.imageViewNext = imageViewNext;
        this.imageViewPause = imageViewPause;
        this.imageViewPlay = imageViewPlay;
        this.imageViewRewind = imageViewRewind;
        this.statsLayout = statsLayout;
        this.textViewDistance = textViewDistance;
        this.textViewDistanceTitle = textViewDistanceTitle;
        this.textViewElevation = textViewElevation;
        this.textViewElevationTitle = textViewElevationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the root itself when asked, so bind gets
     * the layout root rather than the parent; a null parent with attachToParent true throws at
     * addView.
     */
    @NonNull
    public static FragmentTrailPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trail_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Either returns a complete binding or throws: a NullPointerException naming the first missing
     * id, or a ClassCastException if rootView is not a ConstraintLayout.
     */
    @NonNull
    public static FragmentTrailPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records its id before searching, so a break carries the id of the view
            // that was not found.
            id = R.id.imageViewClose;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageViewNext;
            ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNext == null) {
                break missingId;
            }

            id = R.id.imageViewPause;
            ImageView imageViewPause = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPause == null) {
                break missingId;
            }

            id = R.id.imageViewPlay;
            ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPlay == null) {
                break missingId;
            }

            id = R.id.imageViewRewind;
            ImageView imageViewRewind = ViewBindings.findChildViewById(rootView, id);
            if (imageViewRewind == null) {
                break missingId;
            }

            // statsLayout is checked before the text views, so a layout lacking both it and
            // textViewDistance reports statsLayout.
            id = R.id.statsLayout;
            ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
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

            id = R.id.textViewElevationTitle;
            TextView textViewElevationTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewElevationTitle == null) {
                break missingId;
            }

            // Only reached when all ten lookups returned non-null.
            return new FragmentTrailPreviewBinding((ConstraintLayout) rootView, imageViewClose,
                    imageViewNext, imageViewPause, imageViewPlay, imageViewRewind, statsLayout,
                    textViewDistance, textViewDistanceTitle, textViewElevation,
                    textViewElevationTitle);
        }
        // Only the first missing id in lookup order is named; any later missing views go
        // unreported until this one is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
