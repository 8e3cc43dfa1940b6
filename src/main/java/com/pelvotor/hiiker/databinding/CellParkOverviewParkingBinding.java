/*
 * Wraps the park overview parking cell in typed fields: a background image and five texts covering
 * the title, parking space, opening times and the entry fee with its heading. Both inflate
 * overloads produce a detached tree, optionally add it to a parent, and delegate to bind. bind
 * resolves the six IDs in a fixed order and constructs the binding only if none is missing,
 * otherwise throwing a NullPointerException that names the first absent ID. After construction the
 * fields are fixed references to views inside the root.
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

/**
 * View binding for {@code cell_park_overview_parking.xml}: parking space,
 * opening times and entry fee.
 */
public final class CellParkOverviewParkingBinding implements ViewBinding {

    /**
     * The top view, given back by getRoot; bind obtains it by casting the view passed in.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first view bind looks for, so a layout without it fails before any text view is checked.
     */
    @NonNull
    public final ImageView imageViewBg;

    @NonNull
    public final TextView textViewEntryFee;

    @NonNull
    public final TextView textViewEntryFeeTitle;

    @NonNull
    public final TextView textViewOpeningTimes;

    @NonNull
    public final TextView textViewParkTitle;

    @NonNull
    public final TextView textViewParkingSpace;

    /**
     * Private: instances are created only by bind, after every lookup has returned non-null.
     */
    private CellParkOverviewParkingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewBg,
            @NonNull TextView textViewEntryFee,
            @NonNull TextView textViewEntryFeeTitle,
            @NonNull TextView textViewOpeningTimes,
            @NonNull TextView textViewParkTitle,
            @NonNull TextView textViewParkingSpace) {
        this.rootView = rootView;
        this.imageViewBg = imageViewBg;
        this.textViewEntryFee = textViewEntryFee;
        this.textViewEntryFeeTitle = textViewEntryFeeTitle;
        this.textViewOpeningTimes = textViewOpeningTimes;
        this.textViewParkTitle = textViewParkTitle;
        this.textViewParkingSpace = textViewParkingSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkOverviewParkingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which suits callers that add the root
        // themselves later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkOverviewParkingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the layout root, which bind then
        // searches.
        View root = inflater.inflate(R.layout.cell_park_overview_parking, parent, false);
        if (attachToParent) {
            // Attaching happens manually; a null parent combined with attachToParent set to true
            // fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkOverviewParkingBinding bind(@NonNull View rootView) {
        int id;
        // All six lookups share one exit: any null breaks out of the block with id still set to
        // the ID that was just tried.
        missingId: {
            ImageView imageViewBg;
            id = R.id.imageViewBg;
            // Returns null when no child has this ID; the next line routes that case to the error
            // path.
            imageViewBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBg == null) {
                break missingId;
            }
            TextView textViewEntryFee;
            id = R.id.textViewEntryFee;
            textViewEntryFee = ViewBindings.findChildViewById(rootView, id);
            if (textViewEntryFee == null) {
                break missingId;
            }
            TextView textViewEntryFeeTitle;
            id = R.id.textViewEntryFeeTitle;
            textViewEntryFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewEntryFeeTitle == null) {
                break missingId;
            }
            TextView textViewOpeningTimes;
            id = R.id.textViewOpeningTimes;
            textViewOpeningTimes = ViewBindings.findChildViewById(rootView, id);
            if (textViewOpeningTimes == null) {
                break missingId;
            }
            TextView textViewParkTitle;
            id = R.id.textViewParkTitle;
            textViewParkTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewParkTitle == null) {
                break missingId;
            }
            TextView textViewParkingSpace;
            id = R.id.textViewParkingSpace;
            textViewParkingSpace = ViewBindings.findChildViewById(rootView, id);
            if (textViewParkingSpace == null) {
                break missingId;
            }
            // Reached only when all six views exist; the cast needs the root to be a
            // ConstraintLayout, or it throws ClassCastException.
            return new CellParkOverviewParkingBinding((ConstraintLayout) rootView, imageViewBg, textViewEntryFee, textViewEntryFeeTitle, textViewOpeningTimes, textViewParkTitle, textViewParkingSpace);
        }
        // Example: if the first three views are found and textViewOpeningTimes is not, id equals
        // R.id.textViewOpeningTimes, textViewParkTitle and textViewParkingSpace are skipped, and
        // only the opening-times ID is named.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
