/*
 * Binds the park overview details cell, which shows three texts, to typed fields. inflate turns
 * the layout into a detached view tree, adds it to a parent when asked, and passes the root to
 * bind. bind checks the address, name and type IDs in that order and throws on the first one that
 * is absent. A successful bind leaves every field non-null; the object keeps no other state.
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

import com.pelvotor.hiiker.R;

/**
 * View binding for {@code cell_park_overview_details.xml}: the park name,
 * type and address.
 */
public final class CellParkOverviewDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewAddress;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewType;

    /**
     * Private: bind is the only caller, and it has already checked every argument for null.
     */
    private CellParkOverviewDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textViewAddress,
            @NonNull TextView textViewName,
            @NonNull TextView textViewType) {
        this.rootView = rootView;
        this.textViewAddress = textViewAddress;
        this.textViewName = textViewName;
        this.textViewType = textViewType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkOverviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root receives no container layout params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkOverviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view the layout root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.cell_park_overview_details, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkOverviewDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a lookup fails and breaks out, the error path
        // knows which ID failed.
        missingId: {
            TextView textViewAddress;
            id = R.id.textViewAddress;
            textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }
            TextView textViewName;
            id = R.id.textViewName;
            textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }
            TextView textViewType;
            id = R.id.textViewType;
            textViewType = ViewBindings.findChildViewById(rootView, id);
            if (textViewType == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new CellParkOverviewDetailsBinding((ConstraintLayout) rootView, textViewAddress, textViewName, textViewType);
        }
        // Example: textViewAddress present and textViewName missing makes id R.id.textViewName;
        // textViewType is then never searched.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
