/*
 * Gives typed access to the rating filter layout, a PullDownLayout root holding a ScaleRatingBar,
 * several texts and three plain views. The inflate overloads inflate the layout resource and pass
 * its root to bind, which also accepts a root inflated elsewhere. bind casts the root, then looks
 * up each child in a fixed order and throws on the first required child it cannot find.
 * textViewAbove is the one optional child, stored as null when absent.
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

import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class LayoutFilterRatingBinding implements ViewBinding {
    /**
     * Same instance as pullLayout, since both are the root given to bind, cast once for each.
     */
    @NonNull
    private final PullDownLayout rootView;

    @NonNull
    public final PullDownLayout pullLayout;

    @NonNull
    public final ScaleRatingBar ratingBarExplore;

    /**
     * bind stores the textViewAbove lookup without a null check, so callers must handle null
     * before touching it.
     */
    @Nullable
    public final TextView textViewAbove;

    @NonNull
    public final TextView textViewClearFilter;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTop;

    @NonNull
    public final View viewtwo;

    /**
     * Private, so instances come only from bind. The TextView and View parameters of equal type
     * must keep the order bind uses.
     */
    private LayoutFilterRatingBinding(@NonNull PullDownLayout rootView, @NonNull PullDownLayout pullLayout,
                                      @NonNull ScaleRatingBar ratingBarExplore, @Nullable TextView textViewAbove,
                                      @NonNull TextView textViewClearFilter, @NonNull TextView textViewTitle,
                                      @NonNull View viewOne, @NonNull View viewTop, @NonNull View viewtwo) {
        this.rootView = rootView;
        this.pullLayout = pullLayout;
        this.ratingBarExplore = ratingBarExplore;
        this.textViewAbove = textViewAbove;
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
    public static LayoutFilterRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container and attaches nothing; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterRatingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent gives the root matching layout params while attachToRoot stays false.
        // addView attaches only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_filter_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterRatingBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // The cast happens before any lookup, so a wrong root type throws ClassCastException
            // before the rating bar is searched for.
            PullDownLayout pullLayout = (PullDownLayout) rootView;

            id = R.id.ratingBarExplore;
            ScaleRatingBar ratingBarExplore = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarExplore == null) {
                break missingId;
            }

            // id is left unchanged, so an absent textViewAbove cannot trigger the exception, and
            // id still names ratingBarExplore until the next required lookup.
            TextView textViewAbove = ViewBindings.findChildViewById(rootView, R.id.textViewAbove);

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

            // The final required lookup. If it fails, all earlier required children were present,
            // because each earlier failure would have broken out first.
            id = R.id.viewtwo;
            View viewtwo = ViewBindings.findChildViewById(rootView, id);
            if (viewtwo == null) {
                break missingId;
            }

            return new LayoutFilterRatingBinding((PullDownLayout) rootView, pullLayout, ratingBarExplore,
                    textViewAbove, textViewClearFilter, textViewTitle, viewOne, viewTop, viewtwo);
        }
        // Entered only via break, with id naming the missing required view. A missing
        // ratingBarExplore produces "Missing required view with ID:
        // com.pelvotor.hiiker:id/ratingBarExplore".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
