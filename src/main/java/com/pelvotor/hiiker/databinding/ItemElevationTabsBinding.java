/*
 * Binds one elevation tab item: a tab name label plus separate selected and unselected views
 * inside a ConstraintLayout root. The inflate overloads inflate the layout and defer to bind,
 * which resolves all three views by id and throws if one is missing. Nothing here switches between
 * viewSelected and viewUnselected.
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

public final class ItemElevationTabsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textViewTabName;
    @NonNull
    public final View viewSelected;
    @NonNull
    public final View viewUnselected;

    private ItemElevationTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewTabName,
                                     @NonNull View viewSelected, @NonNull View viewUnselected) {
        this.rootView = rootView;
        this.textViewTabName = textViewTabName;
        this.viewSelected = viewSelected;
        this.viewUnselected = viewUnselected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElevationTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return ItemElevationTabsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElevationTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so that the item root, not the parent, comes back from inflate.
        // Attaching happens through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_elevation_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemElevationTabsBinding.bind(root);
    }

    @NonNull
    public static ItemElevationTabsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return, with id still set
        // to the view that was not found.
        missingId: {
            id = R.id.textViewTabName;
            TextView textViewTabName = ViewBindings.findChildViewById(rootView, id);
            if (textViewTabName == null) {
                break missingId;
            }
            id = R.id.viewSelected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }
            id = R.id.viewUnselected;
            View viewUnselected = ViewBindings.findChildViewById(rootView, id);
            if (viewUnselected == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemElevationTabsBinding((ConstraintLayout) rootView, textViewTabName, viewSelected,
                    viewUnselected);
        }
        // getResourceName gives the failing id in its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
