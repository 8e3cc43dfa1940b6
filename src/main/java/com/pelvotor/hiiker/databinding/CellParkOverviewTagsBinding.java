/*
 * Gives typed access to the park overview tags cell: a tags list and a view above it. inflate
 * builds a detached tree, may add it to a parent, and hands the root to bind. bind looks up the
 * list first and then the top view, and throws on whichever is missing first. A constructed
 * binding holds both views as non-null references and nothing else.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * View binding for {@code cell_park_overview_tags.xml}: the tags list.
 */
public final class CellParkOverviewTagsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewTags;

    @NonNull
    public final View viewTop;

    /**
     * Only bind calls this, once both lookups have succeeded.
     */
    private CellParkOverviewTagsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewTags,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.recyclerViewTags = recyclerViewTags;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkOverviewTagsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkOverviewTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using false keeps the inflated root as the return value, so bind searches this layout
        // rather than the parent.
        View root = inflater.inflate(R.layout.cell_park_overview_tags, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkOverviewTagsBinding bind(@NonNull View rootView) {
        int id;
        // Because the list is looked up first, a layout missing both views reports only
        // recyclerViewTags.
        missingId: {
            RecyclerView recyclerViewTags;
            id = R.id.recyclerViewTags;
            recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTags == null) {
                break missingId;
            }
            View viewTop;
            id = R.id.viewTop;
            viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CellParkOverviewTagsBinding((ConstraintLayout) rootView, recyclerViewTags, viewTop);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
