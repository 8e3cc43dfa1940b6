/*
 * Gives callers typed references to the five child views of the fragment_recent_activity layout
 * and to its ConstraintLayout root. Both inflate methods build the tree from that layout and pass
 * its root to bind. bind resolves each child by id in order, throws on the first absent one, and
 * otherwise passes all of them to the private constructor.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentRecentActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewRecentActivity;

    /**
     * A platform ProgressBar; bind requires it like any other child.
     */
    @NonNull
    public final ProgressBar scrollProgress;

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final TextView textViewBack;

    @NonNull
    public final TextView textViewTitle;

    private FragmentRecentActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewRecentActivity, @NonNull ProgressBar scrollProgress,
            @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView textViewBack,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.recyclerViewRecentActivity = recyclerViewRecentActivity;
        this.scrollProgress = scrollProgress;
        this.shimmerContainer = shimmerContainer;
        this.textViewBack = textViewBack;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root for bind to search;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_recent_activity, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it naming the first missing view. For
        // example, if recyclerViewRecentActivity resolves but scrollProgress does not, id equals
        // R.id.scrollProgress.
        missingId: {
            id = R.id.recyclerViewRecentActivity;
            RecyclerView recyclerViewRecentActivity = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRecentActivity == null) {
                break missingId;
            }

            id = R.id.scrollProgress;
            ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
            if (scrollProgress == null) {
                break missingId;
            }

            id = R.id.shimmerContainer;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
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

            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new FragmentRecentActivityBinding((ConstraintLayout) rootView, recyclerViewRecentActivity,
                    scrollProgress, shimmerContainer, textViewBack, textViewTitle);
        }
        // Converts the id to its resource name so the exception message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
