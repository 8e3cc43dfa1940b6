/*
 * Binds the provider links cell, which contains a single list, to a typed field. inflate produces
 * a detached tree, adds it to a parent on request, and passes the root to bind. With only one view
 * to find, bind checks it directly and throws right away if it is missing.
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
 * View binding for {@code cell_park_provider_links.xml}.
 * List of provider links.
 */
public final class CellParkProviderLinksBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewLinks;

    /**
     * Private: instances come only from bind, after the list has been found.
     */
    private CellParkProviderLinksBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView recyclerViewLinks) {
        this.rootView = rootView;
        this.recyclerViewLinks = recyclerViewLinks;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkProviderLinksBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkProviderLinksBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // false keeps the return value the layout root, the view bind expects.
        View root = inflater.inflate(R.layout.cell_park_provider_links, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkProviderLinksBinding bind(@NonNull View rootView) {
        // A single lookup needs no shared error block; the ID constant is used directly both here
        // and in the error message.
        RecyclerView recyclerViewLinks = ViewBindings.findChildViewById(rootView, R.id.recyclerViewLinks);
        if (recyclerViewLinks == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerViewLinks);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new CellParkProviderLinksBinding((ConstraintLayout) rootView, recyclerViewLinks);
    }

}
