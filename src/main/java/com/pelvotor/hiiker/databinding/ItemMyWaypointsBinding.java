/*
 * Gives typed access to the views of the item_my_waypoints layout: a button, a marker card and
 * image, two text fields, a divider and the root. The inflate overloads build the view tree and
 * call bind. bind looks up each child by ID in declaration order and throws with the resource name
 * of the first one missing. When all six are found it creates the holder, whose mainLayout is the
 * root ConstraintLayout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemMyWaypointsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonShow;

    /**
     * Uses the androidx CardView class, so the layout must declare this ID on a view of that class
     * or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final CardView cardViewMarker;

    @NonNull
    public final ImageView imageViewMarker;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewCreatedAt;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final View viewDivider;

    /**
     * Private, so every instance comes from bind after all six children have been found and the
     * root has been cast.
     */
    private ItemMyWaypointsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonShow, @NonNull CardView cardViewMarker, @NonNull ImageView imageViewMarker, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewCreatedAt, @NonNull TextView textViewName, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.buttonShow = buttonShow;
        this.cardViewMarker = cardViewMarker;
        this.imageViewMarker = imageViewMarker;
        this.mainLayout = mainLayout;
        this.textViewCreatedAt = textViewCreatedAt;
        this.textViewName = textViewName;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyWaypointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyWaypointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent can still provide layout parameters; attaching
        // happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_waypoints, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyWaypointsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so leaving the block early keeps the ID of the lookup
        // that failed; with no imageViewMarker, for example, the error names imageViewMarker even
        // if later views are also absent.
        missingId: {
            id = R.id.buttonShow;
            Button buttonShow = ViewBindings.findChildViewById(rootView, id);
            if (buttonShow == null) {
                break missingId;
            }

            id = R.id.cardViewMarker;
            // The lookup result is cast to CardView on assignment; a view with this ID of another
            // class throws ClassCastException here rather than causing a break.
            CardView cardViewMarker = ViewBindings.findChildViewById(rootView, id);
            if (cardViewMarker == null) {
                break missingId;
            }

            id = R.id.imageViewMarker;
            ImageView imageViewMarker = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMarker == null) {
                break missingId;
            }

            // The root is reused as mainLayout; a root that is not a ConstraintLayout throws
            // ClassCastException here, after the first three lookups succeed.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.textViewCreatedAt;
            TextView textViewCreatedAt = ViewBindings.findChildViewById(rootView, id);
            if (textViewCreatedAt == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new ItemMyWaypointsBinding((ConstraintLayout) rootView, buttonShow, cardViewMarker,
                    imageViewMarker, mainLayout, textViewCreatedAt, textViewName, viewDivider);
        }
        // Runs only after a break; getResourceName turns the failing int ID into a package:id/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
