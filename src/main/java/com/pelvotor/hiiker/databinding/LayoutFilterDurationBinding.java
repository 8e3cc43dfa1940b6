/*
 * Gives typed access to the duration filter layout, which has a PullDownLayout root holding a
 * RangeSeekBar, two texts and three plain views. The inflate overloads inflate the layout resource
 * and hand its root to bind. bind casts the root, then looks up the six children in a fixed order.
 * Every child it looks up is required, so a missing one ends in an exception naming it, and a
 * returned binding has no null fields.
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

public final class LayoutFilterDurationBinding implements ViewBinding {
    /**
     * The same reference as pullLayout; both come from the single root passed to bind.
     */
    @NonNull
    private final PullDownLayout rootView;

    @NonNull
    public final PullDownLayout pullLayout;

    @NonNull
    public final RangeSeekBar rangeSeekbarDuration;

    @NonNull
    public final TextView textViewClearFilter;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTop;

    /**
     * Required here: bind checks this lookup like the others, so it is never null in a returned
     * binding.
     */
    @NonNull
    public final View viewtwo;

    /**
     * Private constructor used only at the end of bind. Parameters of equal type must stay in the
     * order bind passes them.
     */
    private LayoutFilterDurationBinding(@NonNull PullDownLayout rootView,
                                        @NonNull PullDownLayout pullLayout,
                                        @NonNull RangeSeekBar rangeSeekbarDuration,
                                        @NonNull TextView textViewClearFilter, @NonNull TextView textViewTitle,
                                        @NonNull View viewOne, @NonNull View viewTop, @NonNull View viewtwo) {
        this.rootView = rootView;
        this.pullLayout = pullLayout;
        this.rangeSeekbarDuration = rangeSeekbarDuration;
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
    public static LayoutFilterDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterDurationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at inflation time. Attaching happens through
        // addView so that bind receives the layout root, and a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_filter_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterDurationBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Casting the root comes before every lookup. A root of another type throws
            // ClassCastException immediately, not the missing-view exception.
            PullDownLayout pullLayout = (PullDownLayout) rootView;

            id = R.id.rangeSeekbarDuration;
            RangeSeekBar rangeSeekbarDuration = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekbarDuration == null) {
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

            // Checked last, so if viewTop and viewtwo were both absent, the message would name
            // viewTop because the first failure breaks out.
            id = R.id.viewtwo;
            View viewtwo = ViewBindings.findChildViewById(rootView, id);
            if (viewtwo == null) {
                break missingId;
            }

            return new LayoutFilterDurationBinding((PullDownLayout) rootView, pullLayout, rangeSeekbarDuration,
                    textViewClearFilter, textViewTitle, viewOne, viewTop, viewtwo);
        }
        // Runs only after a break, when id still holds the failed required id. getResourceName
        // turns it into a package:type/entry string such as "com.pelvotor.hiiker:id/viewOne".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
