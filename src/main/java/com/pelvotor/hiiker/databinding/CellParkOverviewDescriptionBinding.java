/*
 * Maps the park overview description cell onto typed fields: a description text, a "show" text,
 * and a provider card holding two images and two texts. inflate creates the tree detached, may add
 * it to a parent, and always passes the root to bind. bind resolves seven IDs one after another
 * and constructs the binding only when every one is found, so an instance never carries a null
 * view. The first missing ID stops the search and is reported in a NullPointerException. Nothing
 * beyond the view references is stored.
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
 * View binding for {@code cell_park_overview_description.xml}: the description
 * text and the provider card.
 */
public final class CellParkOverviewDescriptionBinding implements ViewBinding {

    /**
     * The top view of the layout, exposed through getRoot with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout inside the root, found by ID like the other children, that groups
     * the provider views.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView imageViewProvider;

    @NonNull
    public final ImageView imageViewProviderBg;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewProviderDescription;

    @NonNull
    public final TextView textViewProviderParks;

    @NonNull
    public final TextView textViewShow;

    /**
     * Only bind calls this, after checking every argument, so the non-null annotations hold for
     * each field.
     */
    private CellParkOverviewDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView imageViewProvider,
            @NonNull ImageView imageViewProviderBg,
            @NonNull TextView textViewDescription,
            @NonNull TextView textViewProviderDescription,
            @NonNull TextView textViewProviderParks,
            @NonNull TextView textViewShow) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.imageViewProvider = imageViewProvider;
        this.imageViewProviderBg = imageViewProviderBg;
        this.textViewDescription = textViewDescription;
        this.textViewProviderDescription = textViewProviderDescription;
        this.textViewProviderParks = textViewProviderParks;
        this.textViewShow = textViewShow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkOverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkOverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on purpose: with true, inflate would hand back parent, and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.cell_park_overview_description, parent, false);
        if (attachToParent) {
            // attachToParent requires a non-null parent; with null this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkOverviewDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single error path: every failed lookup breaks out of it, and id
        // still holds the ID that was tried last.
        missingId: {
            ConstraintLayout cardLayout;
            id = R.id.cardLayout;
            // A null result means no child carries this ID; the check right after each lookup
            // turns that into a jump past the constructor.
            cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }
            ImageView imageViewProvider;
            id = R.id.imageViewProvider;
            imageViewProvider = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProvider == null) {
                break missingId;
            }
            ImageView imageViewProviderBg;
            id = R.id.imageViewProviderBg;
            imageViewProviderBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProviderBg == null) {
                break missingId;
            }
            TextView textViewDescription;
            id = R.id.textViewDescription;
            textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }
            TextView textViewProviderDescription;
            id = R.id.textViewProviderDescription;
            textViewProviderDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewProviderDescription == null) {
                break missingId;
            }
            TextView textViewProviderParks;
            id = R.id.textViewProviderParks;
            textViewProviderParks = ViewBindings.findChildViewById(rootView, id);
            if (textViewProviderParks == null) {
                break missingId;
            }
            TextView textViewShow;
            id = R.id.textViewShow;
            textViewShow = ViewBindings.findChildViewById(rootView, id);
            if (textViewShow == null) {
                break missingId;
            }
            // Runs only when all seven views were found; a root that is not a ConstraintLayout
            // makes this cast throw ClassCastException.
            return new CellParkOverviewDescriptionBinding((ConstraintLayout) rootView, cardLayout, imageViewProvider, imageViewProviderBg, textViewDescription, textViewProviderDescription, textViewProviderParks, textViewShow);
        }
        // Example: with the first five views present and textViewProviderParks absent, id is
        // R.id.textViewProviderParks and textViewShow is never looked up, so a single call reports
        // only one missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
