/*
 * Maps the provider sites cell onto typed fields: a list of sites, a title and a "see all" text.
 * Either inflate overload builds the tree without attaching it, adds it to a parent when asked,
 * and passes the root to bind. bind looks up the list, the see-all text and the title in that
 * order and throws on the first missing one. A binding exists only when all three were found, and
 * it stores nothing but these view references.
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
 * View binding for {@code cell_park_provider_sites.xml}.
 * Provider sites list with a title and a "see all" label.
 */
public final class CellParkProviderSitesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewSites;

    @NonNull
    public final TextView textViewSeeAll;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Only bind constructs instances, after checking each view for null.
     */
    private CellParkProviderSitesBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView recyclerViewSites,
                                         @NonNull TextView textViewSeeAll,
                                         @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.recyclerViewSites = recyclerViewSites;
        this.textViewSeeAll = textViewSeeAll;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkProviderSitesBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkProviderSitesBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Keeping attachToRoot false means inflate returns the layout root, not the parent, so
        // bind searches the right tree.
        View root = inflater.inflate(R.layout.cell_park_provider_sites, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent; with null this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkProviderSitesBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break out of this block leaves it holding the ID
        // that was not found.
        missingId: {
            RecyclerView recyclerViewSites;
            id = R.id.recyclerViewSites;
            recyclerViewSites = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSites == null) {
                break missingId;
            }
            TextView textViewSeeAll;
            id = R.id.textViewSeeAll;
            textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeeAll == null) {
                break missingId;
            }
            TextView textViewTitle;
            id = R.id.textViewTitle;
            textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            // Reached only when all three views exist; the cast throws ClassCastException for a
            // root that is not a ConstraintLayout.
            return new CellParkProviderSitesBinding((ConstraintLayout) rootView,
                    recyclerViewSites, textViewSeeAll, textViewTitle);
        }
        // Example: recyclerViewSites present but textViewSeeAll missing gives id =
        // R.id.textViewSeeAll, and textViewTitle is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
