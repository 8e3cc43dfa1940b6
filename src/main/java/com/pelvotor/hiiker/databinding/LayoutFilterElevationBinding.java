/*
 * Gives typed access to the elevation filter layout, whose PullDownLayout root holds a
 * RangeSeekBar, title and clear-filter texts, and three plain views. Callers inflate the layout
 * with either inflate method or bind an existing root, and both end in bind. bind casts the root,
 * resolves each child once in a fixed order, and stops at the first required child it cannot find.
 * All six children are required, so a returned binding is complete.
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

import com.jaygoo.widget.RangeSeekBar;
import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class LayoutFilterElevationBinding implements ViewBinding {
    /**
     * Refers to the same object as pullLayout; getRoot exposes it under the ViewBinding interface.
     */
    @NonNull
    private final PullDownLayout rootView;

    @NonNull
    public final PullDownLayout pullLayout;

    @NonNull
    public final RangeSeekBar rangeSeekbarElevation;

    @NonNull
    public final TextView textViewClearFilter;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTop;

    /**
     * Never null once bind returns, because bind breaks out with an exception when this lookup
     * fails.
     */
    @NonNull
    public final View viewtwo;

    /**
     * Reachable only from bind. The trailing View parameters share one type, so their order must
     * match the call there exactly.
     */
    private LayoutFilterElevationBinding(@NonNull PullDownLayout rootView,
                                         @NonNull PullDownLayout pullLayout,
                                         @NonNull RangeSeekBar rangeSeekbarElevation,
                                         @NonNull TextView textViewClearFilter,
                                         @NonNull TextView textViewTitle, @NonNull View viewOne,
                                         @NonNull View viewTop, @NonNull View viewtwo) {
        this.rootView = rootView;
        this.pullLayout = pullLayout;
        this.rangeSeekbarElevation = rangeSeekbarElevation;
        this.textViewClearFilter = textViewClearFilter;
        this.textViewTitle = textViewTitle;
        this.viewOne = viewOne;
        this.viewTop = viewTop;
        this.viewtwo = viewtwo;
    }

    @Override
    @NonNull
    public PullDownLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterElevationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without container layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterElevationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the returned view is the layout's root. With
        // attachToParent true, addView attaches it afterwards and needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_filter_elevation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterElevationBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // First step of bind. A root that is not a PullDownLayout throws ClassCastException
            // here, before any child is searched for.
            PullDownLayout pullLayout = (PullDownLayout) rootView;

            id = R.id.rangeSeekbarElevation;
            RangeSeekBar rangeSeekbarElevation = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekbarElevation == null) {
                break missingId;
            }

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

            // The last required child. Its check runs only after all earlier children were found,
            // so an error here means only viewtwo was missing.
            id = R.id.viewtwo;
            View viewtwo = ViewBindings.findChildViewById(rootView, id);
            if (viewtwo == null) {
                break missingId;
            }

            return new LayoutFilterElevationBinding((PullDownLayout) rootView, pullLayout, rangeSeekbarElevation,
                    textViewClearFilter, textViewTitle, viewOne, viewTop, viewtwo);
        }
        // Only a break leads here, and id holds the first required id whose lookup returned null.
        // A missing textViewClearFilter, for instance, reports "Missing required view with ID:
        // com.pelvotor.hiiker:id/textViewClearFilter".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
