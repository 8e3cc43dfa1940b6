/*
 * Gives typed access to the views of the item_measurements layout, so callers do not have to look
 * each one up. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by ID and throws, naming the ID, if one is missing. Only when every view is found
 * does it build the holder, whose fields and getRoot stay fixed from then on.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemMeasurementsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewSelected;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewUnit;

    /**
     * Private, so every instance comes from bind after each view has been found; rootView and
     * mainLayout hold the same ConstraintLayout.
     */
    private ItemMeasurementsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewSelected, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewUnit) {
        this.rootView = rootView;
        this.imageViewSelected = imageViewSelected;
        this.mainLayout = mainLayout;
        this.textViewUnit = textViewUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeasurementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view; the addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_measurements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeasurementsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id holding the first
        // missing view; a layout without textViewUnit, for example, produces a message naming
        // textViewUnit.
        missingId: {
            id = R.id.imageViewSelected;
            ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelected == null) {
                break missingId;
            }

            // The root itself serves as mainLayout, so a root that is not a ConstraintLayout fails
            // here with ClassCastException, after imageViewSelected was found.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.textViewUnit;
            TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
            if (textViewUnit == null) {
                break missingId;
            }

            return new ItemMeasurementsBinding((ConstraintLayout) rootView, imageViewSelected,
                    mainLayout, textViewUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
