/*
 * Exposes a provider's description cell as typed fields: a title, a description, a "show" text and
 * a see-translation text. inflate creates the view tree detached, optionally adds it to a parent,
 * and passes its root to bind. bind checks four IDs in order and stops at the first missing one
 * with a NullPointerException naming it; only when all four are found does it build the binding.
 * The instance keeps just these references to views inside the root.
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

/**
 * View binding for {@code cell_park_provider_description.xml}.
 * Shows a provider's title and description.
 */
public final class CellParkProviderDescriptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewSeeTranslation;

    @NonNull
    public final TextView textViewShow;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private: bind is the sole caller and passes views it has already checked for null.
     */
    private CellParkProviderDescriptionBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull TextView textViewDescription,
                                               @NonNull TextView textViewSeeTranslation,
                                               @NonNull TextView textViewShow,
                                               @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.textViewDescription = textViewDescription;
        this.textViewSeeTranslation = textViewSeeTranslation;
        this.textViewShow = textViewShow;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellParkProviderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellParkProviderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // With false, inflate returns the layout root rather than parent; parent only shapes the
        // layout params.
        View root = inflater.inflate(R.layout.cell_park_provider_description, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellParkProviderDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its ID to id first, so breaking out of this block tells the error
        // path which view was missing.
        missingId: {
            TextView textViewDescription;
            id = R.id.textViewDescription;
            textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }
            TextView textViewSeeTranslation;
            id = R.id.textViewSeeTranslation;
            textViewSeeTranslation = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeeTranslation == null) {
                break missingId;
            }
            TextView textViewShow;
            id = R.id.textViewShow;
            textViewShow = ViewBindings.findChildViewById(rootView, id);
            if (textViewShow == null) {
                break missingId;
            }
            TextView textViewTitle;
            id = R.id.textViewTitle;
            textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            // Runs only after all four views are found; the cast fails with ClassCastException if
            // the root is another view type.
            return new CellParkProviderDescriptionBinding((ConstraintLayout) rootView,
                    textViewDescription, textViewSeeTranslation, textViewShow, textViewTitle);
        }
        // Example: textViewDescription found but textViewSeeTranslation missing leaves id equal to
        // R.id.textViewSeeTranslation, and textViewShow and textViewTitle are never searched.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
