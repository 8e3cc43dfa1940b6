/*
 * Binds the user-stats layout: a recycler for the stats list, back and title texts, and an
 * optional back icon. inflate builds the tree and passes it to bind; bind requires three children
 * but accepts a missing imageViewBack and stores null for it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentUserStatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Null when the inflated layout has no view with this id, so check it before setting listeners
     * or images on it.
     */
    @Nullable
    public final ImageView imageViewBack;

    @NonNull
    public final RecyclerView recyclerViewStats;

    @NonNull
    public final TextView textViewBack;

    @NonNull
    public final TextView textViewTitle;

    private FragmentUserStatsBinding(@NonNull ConstraintLayout rootView,
            @Nullable ImageView imageViewBack, @NonNull RecyclerView recyclerViewStats,
            @NonNull TextView textViewBack, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewBack = imageViewBack;
        this.recyclerViewStats = recyclerViewStats;
        this.textViewBack = textViewBack;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, then adds the root to parent when attachToParent is true; parent must
     * be non-null in that case.
     */
    @NonNull
    public static FragmentUserStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding or throws a NullPointerException naming the first missing required id; a
     * root that is not a ConstraintLayout throws ClassCastException.
     */
    @NonNull
    public static FragmentUserStatsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Optional: not present in every layout variant
            id = R.id.imageViewBack;
            // Not checked, so a missing icon does not stop binding; id is reassigned just after,
            // so this id is never reported.
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);

            // recyclerViewStats is the first required lookup, so a layout lacking every child
            // reports it rather than imageViewBack.
            id = R.id.recyclerViewStats;
            RecyclerView recyclerViewStats = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewStats == null) {
                break missingId;
            }

            id = R.id.textViewBack;
            TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewBack == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new FragmentUserStatsBinding((ConstraintLayout) rootView, imageViewBack,
                    recyclerViewStats, textViewBack, textViewTitle);
        }
        // Names the id held at the break, e.g. R.id.textViewBack when the recycler exists but the
        // back text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
