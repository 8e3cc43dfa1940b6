/*
 * Gives typed access to the park overview buttons cell: a map button, a list of buttons and a
 * separator view. Either inflate overload builds the view tree without attaching it, optionally
 * adds it to a parent, and hands the root to bind. bind looks up the three child IDs in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws. An instance holds
 * only these view references, and bind can run on any tree already inflated from this layout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * View binding for {@code cell_park_overview_buttons.xml}: the "View Map"
 * button, the buttons list and their separator.
 */
public final class CellParkOverviewButtonsBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind fills it by casting the view it is given, so this is always the
     * tree's top view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonViewMap;

    @NonNull
    public final RecyclerView recyclerViewButtons;

    @NonNull
    public final View viewButtonsSeparator;

    /**
     * Private, so the only way to get an instance is bind, which has already rejected any null
     * view before calling this.
     */
    private CellParkOverviewButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonViewMap,
            @NonNull RecyclerView recyclerViewButtons,
            @NonNull View viewButtonsSeparator) {
        this.rootView = rootView;
        this.buttonViewMap = buttonViewMap;
        this.recyclerViewButtons = recyclerViewButtons;
        this.viewButtonsSeparator = viewButtonsSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkOverviewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container until something
        // later adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkOverviewButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind must search; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.cell_park_overview_buttons, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so attachToParent set to true with a null parent
            // fails with a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkOverviewButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching, so a break leaves id naming the view
        // that was missing; the later lookups are skipped.
        missingId: {
            TextView buttonViewMap;
            id = R.id.buttonViewMap;
            buttonViewMap = ViewBindings.findChildViewById(rootView, id);
            if (buttonViewMap == null) {
                break missingId;
            }
            RecyclerView recyclerViewButtons;
            id = R.id.recyclerViewButtons;
            recyclerViewButtons = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewButtons == null) {
                break missingId;
            }
            View viewButtonsSeparator;
            id = R.id.viewButtonsSeparator;
            viewButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewButtonsSeparator == null) {
                break missingId;
            }
            // Reached only after all three lookups succeeded; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new CellParkOverviewButtonsBinding((ConstraintLayout) rootView, buttonViewMap, recyclerViewButtons, viewButtonsSeparator);
        }
        // Example: buttonViewMap found but recyclerViewButtons missing leaves id equal to
        // R.id.recyclerViewButtons, and the message ends with its resource name in
        // package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
