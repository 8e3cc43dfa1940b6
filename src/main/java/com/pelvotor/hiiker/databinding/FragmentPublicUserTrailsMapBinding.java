/*
 * Gives callers typed references to the views of the fragment_public_user_trails_map layout. The
 * inflate methods build the view tree from that layout and pass its root to bind. bind resolves
 * each required child by id, wraps buttonMapStyles, coordsBar and liveLocatorButton in their own
 * binding objects, and stores everything in final fields through the private constructor. A layout
 * that lacks any listed id, or whose root is not a ConstraintLayout, fails inside bind rather than
 * later when a field is used.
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

public final class FragmentPublicUserTrailsMapBinding implements ViewBinding {
    /**
     * The inflated root is kept private and exposed only through getRoot, which the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonAddWaypoint;

    /**
     * Holds the binding object built from the view found under buttonMapStyles, not the raw view,
     * so its children are reached through that object.
     */
    @NonNull
    public final NewMapButtonsBinding buttonMapStyles;

    @NonNull
    public final LayoutCoordsBarBinding coordsBar;

    @NonNull
    public final ImageView imageViewAddWaypoint;

    @NonNull
    public final IconLiveLocatorBinding liveLocatorButton;

    @NonNull
    public final TextView textViewBack;

    @NonNull
    public final ImageView userLocationButton;

    private FragmentPublicUserTrailsMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout buttonAddWaypoint, @NonNull NewMapButtonsBinding buttonMapStyles,
            @NonNull LayoutCoordsBarBinding coordsBar, @NonNull ImageView imageViewAddWaypoint,
            @NonNull IconLiveLocatorBinding liveLocatorButton, @NonNull TextView textViewBack,
            @NonNull ImageView userLocationButton) {
        this.rootView = rootView;
        this.buttonAddWaypoint = buttonAddWaypoint;
        this.buttonMapStyles = buttonMapStyles;
        this.coordsBar = coordsBar;
        this.imageViewAddWaypoint = imageViewAddWaypoint;
        this.liveLocatorButton = liveLocatorButton;
        this.textViewBack = textViewBack;
        this.userLocationButton = userLocationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPublicUserTrailsMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere; the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPublicUserTrailsMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build the root's layout params from it, and
        // always passes false for attaching. With true the inflater would return the parent
        // instead, and bind would search the wrong tree; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_public_user_trails_map, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPublicUserTrailsMapBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so a break out of this labeled block
        // leaves id holding the first missing one. For example, if buttonAddWaypoint is found but
        // buttonMapStyles is not, id equals R.id.buttonMapStyles when the code after the block
        // runs.
        missingId: {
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
            // The wrapped binding is built as soon as its view is found, before the remaining ids
            // are checked.
            NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

            id = R.id.coordsBar;
            View coordsBar = ViewBindings.findChildViewById(rootView, id);
            if (coordsBar == null) {
                break missingId;
            }
            LayoutCoordsBarBinding binding_coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

            id = R.id.imageViewAddWaypoint;
            ImageView imageViewAddWaypoint = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddWaypoint == null) {
                break missingId;
            }

            id = R.id.liveLocatorButton;
            View liveLocatorButton = ViewBindings.findChildViewById(rootView, id);
            if (liveLocatorButton == null) {
                break missingId;
            }
            IconLiveLocatorBinding binding_liveLocatorButton = IconLiveLocatorBinding.bind(liveLocatorButton);

            id = R.id.textViewBack;
            TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewBack == null) {
                break missingId;
            }

            id = R.id.user_location_button;
            ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (userLocationButton == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException here, after every lookup has succeeded.
            return new FragmentPublicUserTrailsMapBinding((ConstraintLayout) rootView, buttonAddWaypoint,
                    binding_buttonMapStyles, binding_coordsBar, imageViewAddWaypoint, binding_liveLocatorButton,
                    textViewBack, userLocationButton);
        }
        // Converts the numeric id into its full resource name (package:type/entry), so the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
