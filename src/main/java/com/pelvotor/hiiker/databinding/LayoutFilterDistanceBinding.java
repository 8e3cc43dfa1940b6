/*
 * Gives typed access to the distance filter layout: a PullDownLayout root with a RangeSeekBar,
 * title and clear-filter texts, and plain views. inflate builds the view tree and passes its root
 * to bind, which can also be called directly on a root inflated elsewhere. bind casts the root
 * first, then resolves each child in turn, and returns a binding only when every required child
 * was found. viewtwo is the one child allowed to be absent.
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

public final class LayoutFilterDistanceBinding implements ViewBinding {
    /**
     * Holds the same PullDownLayout instance as pullLayout; getRoot returns it.
     */
    @NonNull
    private final PullDownLayout rootView;

    @NonNull
    public final PullDownLayout pullLayout;

    @NonNull
    public final RangeSeekBar rangeSeekbarDistance;

    @NonNull
    public final TextView textViewClearFilter;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTop;

    /**
     * Nullable because bind passes on the result of the viewtwo lookup unchecked.
     */
    @Nullable
    public final View viewtwo;

    /**
     * Only bind constructs this. The argument order must match the call at the end of bind, since
     * the TextView and View parameters can be swapped without a compile error.
     */
    private LayoutFilterDistanceBinding(@NonNull PullDownLayout rootView,
                                        @NonNull PullDownLayout pullLayout,
                                        @NonNull RangeSeekBar rangeSeekbarDistance,
                                        @NonNull TextView textViewClearFilter, @NonNull TextView textViewTitle,
                                        @NonNull View viewOne, @NonNull View viewTop, @Nullable View viewtwo) {
        this.rootView = rootView;
        this.pullLayout = pullLayout;
        this.rangeSeekbarDistance = rangeSeekbarDistance;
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
    public static LayoutFilterDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterDistanceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the container shape the root's layout params
        // without attaching it. The explicit addView then attaches it only on request, and a true
        // flag with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_filter_distance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterDistanceBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a PullDownLayout throws
            // ClassCastException before any child is looked up.
            PullDownLayout pullLayout = (PullDownLayout) rootView;

            id = R.id.rangeSeekbarDistance;
            RangeSeekBar rangeSeekbarDistance = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekbarDistance == null) {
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

            // Looked up last and without updating id, so its absence can never lead to the
            // exception below.
            View viewtwo = ViewBindings.findChildViewById(rootView, R.id.viewtwo);

            return new LayoutFilterDistanceBinding((PullDownLayout) rootView, pullLayout, rangeSeekbarDistance,
                    textViewClearFilter, textViewTitle, viewOne, viewTop, viewtwo);
        }
        // Only a break gets here, with id still set to the required view that failed. For example,
        // a missing rangeSeekbarDistance yields "Missing required view with ID:
        // com.pelvotor.hiiker:id/rangeSeekbarDistance".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
