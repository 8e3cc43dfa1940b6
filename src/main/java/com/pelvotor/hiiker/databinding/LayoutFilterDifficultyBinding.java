/*
 * Gives typed access to the children of the difficulty filter layout, whose root is a
 * PullDownLayout holding a chip group, a title, a clear-filter text and several plain views. Both
 * inflate methods lead into bind. bind looks up each child once, in a fixed order, and either
 * returns a complete binding or throws on the first required child it cannot find. A returned
 * binding therefore holds non-null references in every field marked NonNull, and only viewFive may
 * be null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class LayoutFilterDifficultyBinding implements ViewBinding {
    /**
     * Same object as pullLayout, since bind fills both by casting the root it was given.
     */
    @NonNull
    private final PullDownLayout rootView;

    @NonNull
    public final ChipGroup chipsDifficulty;

    @NonNull
    public final PullDownLayout pullLayout;

    @NonNull
    public final TextView textViewClearFilter;

    @NonNull
    public final TextView textViewTitle;

    /**
     * bind stores whatever the lookup returns here without checking it, so this is null when the
     * layout has no viewFive.
     */
    @Nullable
    public final View viewFive;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTop;

    /**
     * Private, so bind is the only caller. Several parameters share a type, so an argument swapped
     * at the call in bind would still compile.
     */
    private LayoutFilterDifficultyBinding(@NonNull PullDownLayout rootView,
                                          @NonNull ChipGroup chipsDifficulty, @NonNull PullDownLayout pullLayout,
                                          @NonNull TextView textViewClearFilter, @NonNull TextView textViewTitle,
                                          @Nullable View viewFive, @NonNull View viewOne, @NonNull View viewTop) {
        this.rootView = rootView;
        this.chipsDifficulty = chipsDifficulty;
        this.pullLayout = pullLayout;
        this.textViewClearFilter = textViewClearFilter;
        this.textViewTitle = textViewTitle;
        this.viewFive = viewFive;
        this.viewOne = viewOne;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public PullDownLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterDifficultyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params during inflation, while attachToRoot stays
        // false. This keeps the returned view the layout's own root rather than the parent, and
        // addView then does the attaching. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_filter_difficulty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterDifficultyBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.chipsDifficulty;
            ChipGroup chipsDifficulty = ViewBindings.findChildViewById(rootView, id);
            if (chipsDifficulty == null) {
                break missingId;
            }

            // The root itself is the pull layout, so no lookup is needed. A root of another type
            // makes this cast throw ClassCastException, after chipsDifficulty has been found but
            // before any later child is looked up.
            PullDownLayout pullLayout = (PullDownLayout) rootView;

            id = R.id.textViewClearFilter;
            TextView textViewClearFilter = ViewBindings.findChildViewById(rootView, id);
            if (textViewClearFilter == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // id is not set here, so a missing viewFive neither breaks out nor changes which view
            // the exception would name.
            View viewFive = ViewBindings.findChildViewById(rootView, R.id.viewFive);

            id = R.id.viewOne;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new LayoutFilterDifficultyBinding((PullDownLayout) rootView, chipsDifficulty, pullLayout,
                    textViewClearFilter, textViewTitle, viewFive, viewOne, viewTop);
        }
        // Reached only through a break, so id names the first missing required view. For a layout
        // without textViewTitle, the message ends with "com.pelvotor.hiiker:id/textViewTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
