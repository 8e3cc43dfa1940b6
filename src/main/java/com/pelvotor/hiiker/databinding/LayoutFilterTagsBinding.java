/*
 * Gives typed access to the tags filter layout: a PullDownLayout root holding three check boxes, a
 * chip group, seven texts and six plain views. Both inflate methods inflate the layout resource
 * and hand its root to bind, and bind can also wrap a root inflated elsewhere. bind looks up each
 * child in a fixed order, recording the id it is about to check, and throws on the first one that
 * is missing. Every child it looks up is required, so a returned binding has no null field.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class LayoutFilterTagsBinding implements ViewBinding {
    /**
     * Holds the same object as pullLayout, since bind casts the one root it receives for both.
     */
    @NonNull
    private final PullDownLayout rootView;

    /**
     * The first child bind looks up, so if it is absent, the error names checkboxLoop no matter
     * what else is missing.
     */
    @NonNull
    public final CheckBox checkboxLoop;

    @NonNull
    public final CheckBox checkboxOutAndBack;

    @NonNull
    public final CheckBox checkboxPointToPoint;

    @NonNull
    public final ChipGroup chipsTags;

    /**
     * Not searched for by id: bind fills it by casting the root itself.
     */
    @NonNull
    public final PullDownLayout pullLayout;

    @NonNull
    public final TextView textViewClearFilter;

    @NonNull
    public final TextView textViewFeaturesTitle;

    @NonNull
    public final TextView textViewLoop;

    @NonNull
    public final TextView textViewOutAndBack;

    @NonNull
    public final TextView textViewPointToPoint;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewTypeTitle;

    @NonNull
    public final View viewLoop;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewOutAndBack;

    @NonNull
    public final View viewPointToPoint;

    @NonNull
    public final View viewTop;

    /**
     * The last child checked. Its absence is reported only when every other child was found.
     */
    @NonNull
    public final View viewtwo;

    /**
     * Private, so bind is the only caller. Many parameters share the types TextView and View, so a
     * swapped argument at the call in bind would compile and bind the wrong view to a field.
     */
    private LayoutFilterTagsBinding(@NonNull PullDownLayout rootView, @NonNull CheckBox checkboxLoop,
                                    @NonNull CheckBox checkboxOutAndBack, @NonNull CheckBox checkboxPointToPoint,
                                    @NonNull ChipGroup chipsTags, @NonNull PullDownLayout pullLayout,
                                    @NonNull TextView textViewClearFilter, @NonNull TextView textViewFeaturesTitle,
                                    @NonNull TextView textViewLoop, @NonNull TextView textViewOutAndBack,
                                    @NonNull TextView textViewPointToPoint, @NonNull TextView textViewTitle,
                                    @NonNull TextView textViewTypeTitle, @NonNull View viewLoop,
                                    @NonNull View viewOne, @NonNull View viewOutAndBack,
                                    @NonNull View viewPointToPoint, @NonNull View viewTop,
                                    @NonNull View viewtwo) {
        this.rootView = rootView;
        this.checkboxLoop = checkboxLoop;
        this.checkboxOutAndBack = checkboxOutAndBack;
        this.checkboxPointToPoint = checkboxPointToPoint;
        this.chipsTags = chipsTags;
        this.pullLayout = pullLayout;
        this.textViewClearFilter = textViewClearFilter;
        this.textViewFeaturesTitle = textViewFeaturesTitle;
        this.textViewLoop = textViewLoop;
        this.textViewOutAndBack = textViewOutAndBack;
        this.textViewPointToPoint = textViewPointToPoint;
        this.textViewTitle = textViewTitle;
        this.textViewTypeTitle = textViewTypeTitle;
        this.viewLoop = viewLoop;
        this.viewOne = viewOne;
        this.viewOutAndBack = viewOutAndBack;
        this.viewPointToPoint = viewPointToPoint;
        this.viewTop = viewTop;
        this.viewtwo = viewtwo;
    }

    /**
     * Returns the PullDownLayout cast from the root in bind, the same reference as pullLayout.
     */
    @Override
    @NonNull
    public PullDownLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterTagsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params because attachToRoot is false. The
        // root is then added through addView when attachToParent is true, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.layout_filter_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterTagsBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Lookups follow a fixed order, and each first stores its id so the exception path can
            // name the view that failed.
            id = R.id.checkboxLoop;
            CheckBox checkboxLoop = ViewBindings.findChildViewById(rootView, id);
            if (checkboxLoop == null) {
                break missingId;
            }

            id = R.id.checkboxOutAndBack;
            CheckBox checkboxOutAndBack = ViewBindings.findChildViewById(rootView, id);
            if (checkboxOutAndBack == null) {
                break missingId;
            }

            id = R.id.checkboxPointToPoint;
            CheckBox checkboxPointToPoint = ViewBindings.findChildViewById(rootView, id);
            if (checkboxPointToPoint == null) {
                break missingId;
            }

            // Found after the three check boxes. A layout missing both a check box and chipsTags
            // reports the check box.
            id = R.id.chipsTags;
            ChipGroup chipsTags = ViewBindings.findChildViewById(rootView, id);
            if (chipsTags == null) {
                break missingId;
            }

            // The cast sits after the first four lookups. A root of another type still fails with
            // ClassCastException, but only once those four children have been found.
            PullDownLayout pullLayout = (PullDownLayout) rootView;

            id = R.id.textViewClearFilter;
            TextView textViewClearFilter = ViewBindings.findChildViewById(rootView, id);
            if (textViewClearFilter == null) {
                break missingId;
            }

            id = R.id.textViewFeaturesTitle;
            TextView textViewFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewFeaturesTitle == null) {
                break missingId;
            }

            // Each of these texts is checked before the plain views. With textViewLoop and
            // viewLoop both absent, the message names textViewLoop.
            id = R.id.textViewLoop;
            TextView textViewLoop = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoop == null) {
                break missingId;
            }

            id = R.id.textViewOutAndBack;
            TextView textViewOutAndBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewOutAndBack == null) {
                break missingId;
            }

            id = R.id.textViewPointToPoint;
            TextView textViewPointToPoint = ViewBindings.findChildViewById(rootView, id);
            if (textViewPointToPoint == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewTypeTitle;
            TextView textViewTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTypeTitle == null) {
                break missingId;
            }

            // The plain views are required just like the texts, so a layout without one of them
            // fails bind entirely rather than yielding a partial binding.
            id = R.id.viewLoop;
            View viewLoop = ViewBindings.findChildViewById(rootView, id);
            if (viewLoop == null) {
                break missingId;
            }

            id = R.id.viewOne;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.viewOutAndBack;
            View viewOutAndBack = ViewBindings.findChildViewById(rootView, id);
            if (viewOutAndBack == null) {
                break missingId;
            }

            id = R.id.viewPointToPoint;
            View viewPointToPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewPointToPoint == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // Last check before construction. Passing it means every required child was found.
            id = R.id.viewtwo;
            View viewtwo = ViewBindings.findChildViewById(rootView, id);
            if (viewtwo == null) {
                break missingId;
            }

            // The root is cast again to fill rootView, giving the same object already held in
            // pullLayout.
            return new LayoutFilterTagsBinding((PullDownLayout) rootView, checkboxLoop, checkboxOutAndBack,
                    checkboxPointToPoint, chipsTags, pullLayout, textViewClearFilter, textViewFeaturesTitle,
                    textViewLoop, textViewOutAndBack, textViewPointToPoint, textViewTitle, textViewTypeTitle,
                    viewLoop, viewOne, viewOutAndBack, viewPointToPoint, viewTop, viewtwo);
        }
        // Reached only by a break, with id set to the first missing child. A layout without
        // textViewTypeTitle, for example, throws "Missing required view with ID:
        // com.pelvotor.hiiker:id/textViewTypeTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
