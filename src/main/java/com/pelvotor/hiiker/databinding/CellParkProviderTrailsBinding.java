/*
 * Gives typed access to the provider trails cell: a list and a title. inflate builds a detached
 * tree, optionally adds it to a parent, and passes the root to bind. bind finds the list and then
 * the title, and builds the binding only if both exist; otherwise it throws a NullPointerException
 * naming the first missing ID. The object holds only these two references.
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
 * View binding for {@code cell_park_provider_trails.xml}.
 * Provider trails list with a title.
 */
public final class CellParkProviderTrailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.recyclerViewSites, the same ID constant that CellParkProviderSitesBinding
     * uses for its list.
     */
    @NonNull
    public final RecyclerView recyclerViewSites;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private: bind is the only caller, and both views are non-null by then.
     */
    private CellParkProviderTrailsBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RecyclerView recyclerViewSites,
                                          @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.recyclerViewSites = recyclerViewSites;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkProviderTrailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root has no container layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkProviderTrailsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind, with parent used
        // only for layout params.
        View root = inflater.inflate(R.layout.cell_park_provider_trails, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkProviderTrailsBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for error reporting: if both views are missing, only recyclerViewSites is
        // named, since the title lookup never runs.
        missingId: {
            RecyclerView recyclerViewSites;
            id = R.id.recyclerViewSites;
            recyclerViewSites = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSites == null) {
                break missingId;
            }
            TextView textViewTitle;
            id = R.id.textViewTitle;
            textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
            return new CellParkProviderTrailsBinding((ConstraintLayout) rootView,
                    recyclerViewSites, textViewTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
