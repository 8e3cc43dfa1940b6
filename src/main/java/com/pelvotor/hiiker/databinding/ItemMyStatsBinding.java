/*
 * Gives typed access to the views of the item_my_stats layout: three text fields, a separator and
 * the root ConstraintLayout. The inflate overloads create the view tree and hand it to bind. bind
 * casts the root first and then finds each child by ID in a fixed order, throwing with the
 * resource name of the first one that is missing. When every lookup succeeds it returns the
 * holder, whose mainLayout is the root itself.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemMyStatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewValue;

    @NonNull
    public final View viewSeparator;

    /**
     * Private, so every instance comes from bind with all four children present and the root
     * already cast.
     */
    private ItemMyStatsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName, @NonNull TextView textViewTitle, @NonNull TextView textViewValue, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.textViewName = textViewName;
        this.textViewTitle = textViewTitle;
        this.textViewValue = textViewValue;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation; an attachToParent of true relies on the
        // explicit addView and therefore on a non-null parent.
        View root = inflater.inflate(R.layout.item_my_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyStatsBinding bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
        // at once with ClassCastException rather than with a missing-ID error.
        ConstraintLayout mainLayout = (ConstraintLayout) rootView;

        int id;
        // id is set before each lookup, so a break leaves it naming the first absent view; with
        // textViewName present but textViewTitle absent, for example, the message names
        // textViewTitle.
        missingId: {
            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewValue;
            TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewValue == null) {
                break missingId;
            }

            // Looked up as a plain View, so any view class carrying this ID is accepted.
            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            return new ItemMyStatsBinding((ConstraintLayout) rootView, mainLayout, textViewName,
                    textViewTitle, textViewValue, viewSeparator);
        }
        // Reached only after a break; getResourceName turns the stored int into a package:id/name
        // string for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
