/*
 * Binds one delete-waypoints item row: a marker card with its image, a check image, two text views
 * and a divider. These sit inside a ConstraintLayout root that also serves as mainLayout. The
 * inflate overloads inflate the layout and delegate to bind, which looks up all six children by id
 * and throws if any is missing. Every field of a returned binding is therefore non-null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemDeleteWaypointsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView cardViewMarker;
    /**
     * An ImageView, not a CheckBox widget, so it holds no checked state of its own.
     */
    @NonNull
    public final ImageView checkBox;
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

    private ItemDeleteWaypointsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewMarker,
                                       @NonNull ImageView checkBox, @NonNull ImageView imageViewMarker,
                                       @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewCreatedAt,
                                       @NonNull TextView textViewName, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.cardViewMarker = cardViewMarker;
        this.checkBox = checkBox;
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
    public static ItemDeleteWaypointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return ItemDeleteWaypointsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeleteWaypointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates with attachToRoot false because true would make LayoutInflater return the
        // parent instead of the row root. The parent, if given, still shapes the layout params,
        // and addView attaches the row when asked.
        View root = inflater.inflate(R.layout.item_delete_waypoints, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemDeleteWaypointsBinding.bind(root);
    }

    @NonNull
    public static ItemDeleteWaypointsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each first stores its id. The first null breaks here to
        // the error path, so if both checkBox and viewDivider are absent, the message names
        // checkBox.
        missingId: {
            id = R.id.cardViewMarker;
            CardView cardViewMarker = ViewBindings.findChildViewById(rootView, id);
            if (cardViewMarker == null) {
                break missingId;
            }
            id = R.id.checkBox;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.imageViewMarker;
            ImageView imageViewMarker = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMarker == null) {
                break missingId;
            }
            // Taken by casting the root, because findChildViewById searches only the root's
            // descendants; mainLayout therefore equals getRoot().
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

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ItemDeleteWaypointsBinding((ConstraintLayout) rootView, cardViewMarker, checkBox,
                    imageViewMarker, mainLayout, textViewCreatedAt, textViewName, viewDivider);
        }
        // getResourceName turns the failing id into package:type/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
