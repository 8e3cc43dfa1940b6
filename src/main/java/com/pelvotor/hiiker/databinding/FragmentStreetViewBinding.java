/*
 * Binds the street-view layout, giving typed access to its panorama view and its back text.
 * inflate builds the tree and passes it to bind, which requires both children and a
 * ConstraintLayout root before it constructs the binding.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.StreetViewPanoramaView;
import com.pelvotor.hiiker.R;

public final class FragmentStreetViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StreetViewPanoramaView streetViewPanorama;

    @NonNull
    public final TextView textViewBack;

    private FragmentStreetViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull StreetViewPanoramaView streetViewPanorama, @NonNull TextView textViewBack) {
        this.rootView = rootView;
        this.streetViewPanorama = streetViewPanorama;
        this.textViewBack = textViewBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, then adds the root to parent when attachToParent is true; parent must
     * be non-null in that case or addView throws.
     */
    @NonNull
    public static FragmentStreetViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_street_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run panorama first, then back text, so if both are missing the exception names only
     * R.id.streetViewPanorama.
     */
    @NonNull
    public static FragmentStreetViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.streetViewPanorama;
            StreetViewPanoramaView streetViewPanorama = ViewBindings.findChildViewById(rootView, id);
            if (streetViewPanorama == null) {
                break missingId;
            }

            id = R.id.textViewBack;
            TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewBack == null) {
                break missingId;
            }

            return new FragmentStreetViewBinding((ConstraintLayout) rootView, streetViewPanorama,
                    textViewBack);
        }
        // Converts the failing id to its resource name for the NullPointerException message, so
        // the error reads as a view name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
