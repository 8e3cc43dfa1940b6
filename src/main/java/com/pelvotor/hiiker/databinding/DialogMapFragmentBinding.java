/*
 * Binds the dialog_map_fragment layout. The inflate overloads inflate it and pass the root to
 * bind, which looks up each child by ID, stores the views in final fields through the private
 * constructor and exposes the root through getRoot. Most lookups are required and abort binding
 * with an exception naming the first missing ID. imageViewPlanHike, imageViewProPlusPattern and
 * imageViewProPrintMaps are taken as found, so those three fields can be null. The root must be a
 * ConstraintLayout, while the child with ID mainLayout is a separate NestedScrollView inside it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * A view binding class for the dialog_map_fragment layout file.
 */
public final class DialogMapFragmentBinding implements ViewBinding {

    /**
     * Root of the inflated layout, distinct from mainLayout, which bind finds as a child by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required: bind throws before construction when this view is missing, as it does for every
     * field marked NonNull.
     */
    @NonNull
    public final Button buttonClose;
    @NonNull
    public final ImageView imageViewImport;
    @NonNull
    public final ImageView imageViewImportBackground;
    @NonNull
    public final ImageView imageViewLocation;
    @NonNull
    public final ImageView imageViewLocationBackground;
    @NonNull
    public final ImageView imageViewMeasurement;
    @NonNull
    public final ImageView imageViewMeasurementBackground;
    /**
     * Unlike imageViewPlanHikeBackground and planHikeLayout, which are required, this view is
     * stored exactly as the lookup returned it. Callers must handle null before using it.
     */
    @Nullable
    public final ImageView imageViewPlanHike;
    @NonNull
    public final ImageView imageViewPlanHikeBackground;
    @NonNull
    public final ImageView imageViewPrintMapBackground;
    @NonNull
    public final ImageView imageViewPro;
    @NonNull
    public final ImageView imageViewProPlus;
    @NonNull
    public final ImageView imageViewProPlusBackground;
    /**
     * Null when the inflated layout has no view with this ID; callers must check before use.
     */
    @Nullable
    public final ImageView imageViewProPlusPattern;
    /**
     * Same rule as imageViewProPlusPattern: stored as found, possibly null.
     * imageViewPrintMapBackground and printMapsLayout stay required.
     */
    @Nullable
    public final ImageView imageViewProPrintMaps;
    @NonNull
    public final ConstraintLayout importLayout;
    @NonNull
    public final ConstraintLayout locationLayout;
    /**
     * A scroll container found by ID beneath the root, not the root itself.
     */
    @NonNull
    public final NestedScrollView mainLayout;
    @NonNull
    public final ConstraintLayout measurementLayout;
    @NonNull
    public final ConstraintLayout planHikeLayout;
    @NonNull
    public final ConstraintLayout printMapsLayout;
    @NonNull
    public final ConstraintLayout proPlusLayout;
    @NonNull
    public final TextView textViewImport;
    @NonNull
    public final TextView textViewImportSubText;
    @NonNull
    public final TextView textViewLocation;
    @NonNull
    public final TextView textViewLocationSubText;
    @NonNull
    public final TextView textViewMeasurement;
    @NonNull
    public final TextView textViewMeasurementSubText;
    @NonNull
    public final TextView textViewPlanHike;
    @NonNull
    public final TextView textViewPlanHikeSubText;
    @NonNull
    public final TextView textViewPrintMap;
    @NonNull
    public final TextView textViewPrintMapSubText;
    @NonNull
    public final TextView textViewProPlus;
    @NonNull
    public final TextView textViewProPlusSubText;

    /**
     * Private so that only bind creates instances. The three Nullable parameters are the only ones
     * bind can pass as null, and nothing here checks the others.
     */
    private DialogMapFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buttonClose,
            @NonNull ImageView imageViewImport,
            @NonNull ImageView imageViewImportBackground,
            @NonNull ImageView imageViewLocation,
            @NonNull ImageView imageViewLocationBackground,
            @NonNull ImageView imageViewMeasurement,
            @NonNull ImageView imageViewMeasurementBackground,
            @Nullable ImageView imageViewPlanHike,
            @NonNull ImageView imageViewPlanHikeBackground,
            @NonNull ImageView imageViewPrintMapBackground,
            @NonNull ImageView imageViewPro,
            @NonNull ImageView imageViewProPlus,
            @NonNull ImageView imageViewProPlusBackground,
            @Nullable ImageView imageViewProPlusPattern,
            @Nullable ImageView imageViewProPrintMaps,
            @NonNull ConstraintLayout importLayout,
            @NonNull ConstraintLayout locationLayout,
            @NonNull NestedScrollView mainLayout,
            @NonNull ConstraintLayout measurementLayout,
            @NonNull ConstraintLayout planHikeLayout,
            @NonNull ConstraintLayout printMapsLayout,
            @NonNull ConstraintLayout proPlusLayout,
            @NonNull TextView textViewImport,
            @NonNull TextView textViewImportSubText,
            @NonNull TextView textViewLocation,
            @NonNull TextView textViewLocationSubText,
            @NonNull TextView textViewMeasurement,
            @NonNull TextView textViewMeasurementSubText,
            @NonNull TextView textViewPlanHike,
            @NonNull TextView textViewPlanHikeSubText,
            @NonNull TextView textViewPrintMap,
            @NonNull TextView textViewPrintMapSubText,
            @NonNull TextView textViewProPlus,
            @NonNull TextView textViewProPlusSubText) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.imageViewImport = imageViewImport;
        this.imageViewImportBackground = imageViewImportBackground;
        this.imageViewLocation = imageViewLocation;
        this.imageViewLocationBackground = imageViewLocationBackground;
        this.imageViewMeasurement = imageViewMeasurement;
        this.imageViewMeasurementBackground = imageViewMeasurementBackground;
        this.imageViewPlanHike = imageViewPlanHike;
        this.imageViewPlanHikeBackground = imageViewPlanHikeBackground;
        this.imageViewPrintMapBackground = imageViewPrintMapBackground;
        this.imageViewPro = imageViewPro;
        this.imageViewProPlus = imageViewProPlus;
        this.imageViewProPlusBackground = imageViewProPlusBackground;
        this.imageViewProPlusPattern = imageViewProPlusPattern;
        this.imageViewProPrintMaps = imageViewProPrintMaps;
        this.importLayout = importLayout;
        this.locationLayout = locationLayout;
        this.mainLayout = mainLayout;
        this.measurementLayout = measurementLayout;
        this.planHikeLayout = planHikeLayout;
        this.printMapsLayout = printMapsLayout;
        this.proPlusLayout = proPlusLayout;
        this.textViewImport = textViewImport;
        this.textViewImportSubText = textViewImportSubText;
        this.textViewLocation = textViewLocation;
        this.textViewLocationSubText = textViewLocationSubText;
        this.textViewMeasurement = textViewMeasurement;
        this.textViewMeasurementSubText = textViewMeasurementSubText;
        this.textViewPlanHike = textViewPlanHike;
        this.textViewPlanHikeSubText = textViewPlanHikeSubText;
        this.textViewPrintMap = textViewPrintMap;
        this.textViewPrintMapSubText = textViewPrintMapSubText;
        this.textViewProPlus = textViewProPlus;
        this.textViewProPlusSubText = textViewProPlusSubText;
    }

    /**
     * Returns the ConstraintLayout root cast in bind, not the mainLayout scroll view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * The three-argument form applies them when a container is given.
     */
    @NonNull
    public static DialogMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to build matching LayoutParams. Attaching is done separately so that
        // bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.dialog_map_fragment, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogMapFragmentBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup; after a break it holds the first missing required
        // ID for the error message.
        int id;
        // A break from any required check skips the return below and falls through to the throw
        // after this block.
        missingId: {
            // Checks run in this sequence, so when several required views are missing only the
            // earliest one here is reported.
            id = R.id.buttonClose;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.imageViewImport;
            ImageView imageViewImport = ViewBindings.findChildViewById(rootView, id);
            if (imageViewImport == null) {
                break missingId;
            }

            id = R.id.imageViewImportBackground;
            ImageView imageViewImportBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewImportBackground == null) {
                break missingId;
            }

            id = R.id.imageViewLocation;
            ImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLocation == null) {
                break missingId;
            }

            id = R.id.imageViewLocationBackground;
            ImageView imageViewLocationBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLocationBackground == null) {
                break missingId;
            }

            id = R.id.imageViewMeasurement;
            ImageView imageViewMeasurement = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMeasurement == null) {
                break missingId;
            }

            id = R.id.imageViewMeasurementBackground;
            ImageView imageViewMeasurementBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMeasurementBackground == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            id = R.id.imageViewPlanHike;
            // No null check here: a missing view leaves the local null and binding continues. id
            // is overwritten by the next lookup, so this ID never reaches the error message.
            ImageView imageViewPlanHike = ViewBindings.findChildViewById(rootView, id);

            // The background stays required even though the view above is optional.
            id = R.id.imageViewPlanHikeBackground;
            ImageView imageViewPlanHikeBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPlanHikeBackground == null) {
                break missingId;
            }

            id = R.id.imageViewPrintMapBackground;
            ImageView imageViewPrintMapBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPrintMapBackground == null) {
                break missingId;
            }

            id = R.id.imageViewPro;
            ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPro == null) {
                break missingId;
            }

            id = R.id.imageViewProPlus;
            ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProPlus == null) {
                break missingId;
            }

            id = R.id.imageViewProPlusBackground;
            ImageView imageViewProPlusBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProPlusBackground == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            id = R.id.imageViewProPlusPattern;
            // Taken without a check, as is imageViewProPrintMaps below. The next required lookup
            // reassigns id first, so neither of these IDs can appear in the exception.
            ImageView imageViewProPlusPattern = ViewBindings.findChildViewById(rootView, id);

            id = R.id.imageViewProPrintMaps;
            ImageView imageViewProPrintMaps = ViewBindings.findChildViewById(rootView, id);

            // First required lookup after the optional pair; if it fails, id already names
            // importLayout.
            id = R.id.importLayout;
            ConstraintLayout importLayout = ViewBindings.findChildViewById(rootView, id);
            if (importLayout == null) {
                break missingId;
            }

            id = R.id.locationLayout;
            ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            // Unlike the other lookups, a failure here can also come from the type: the assignment
            // throws ClassCastException, instead of breaking, if the view with this ID is not a
            // NestedScrollView.
            id = R.id.mainLayout;
            NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.measurementLayout;
            ConstraintLayout measurementLayout = ViewBindings.findChildViewById(rootView, id);
            if (measurementLayout == null) {
                break missingId;
            }

            id = R.id.planHikeLayout;
            ConstraintLayout planHikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (planHikeLayout == null) {
                break missingId;
            }

            id = R.id.printMapsLayout;
            ConstraintLayout printMapsLayout = ViewBindings.findChildViewById(rootView, id);
            if (printMapsLayout == null) {
                break missingId;
            }

            id = R.id.proPlusLayout;
            ConstraintLayout proPlusLayout = ViewBindings.findChildViewById(rootView, id);
            if (proPlusLayout == null) {
                break missingId;
            }

            // Every lookup from here to the end is required, so the three earlier views are the
            // only optional ones.
            id = R.id.textViewImport;
            TextView textViewImport = ViewBindings.findChildViewById(rootView, id);
            if (textViewImport == null) {
                break missingId;
            }

            id = R.id.textViewImportSubText;
            TextView textViewImportSubText = ViewBindings.findChildViewById(rootView, id);
            if (textViewImportSubText == null) {
                break missingId;
            }

            id = R.id.textViewLocation;
            TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
            if (textViewLocation == null) {
                break missingId;
            }

            id = R.id.textViewLocationSubText;
            TextView textViewLocationSubText = ViewBindings.findChildViewById(rootView, id);
            if (textViewLocationSubText == null) {
                break missingId;
            }

            id = R.id.textViewMeasurement;
            TextView textViewMeasurement = ViewBindings.findChildViewById(rootView, id);
            if (textViewMeasurement == null) {
                break missingId;
            }

            id = R.id.textViewMeasurementSubText;
            TextView textViewMeasurementSubText = ViewBindings.findChildViewById(rootView, id);
            if (textViewMeasurementSubText == null) {
                break missingId;
            }

            // Required even though imageViewPlanHike is optional; binding fails if this text view
            // is absent.
            id = R.id.textViewPlanHike;
            TextView textViewPlanHike = ViewBindings.findChildViewById(rootView, id);
            if (textViewPlanHike == null) {
                break missingId;
            }

            id = R.id.textViewPlanHikeSubText;
            TextView textViewPlanHikeSubText = ViewBindings.findChildViewById(rootView, id);
            if (textViewPlanHikeSubText == null) {
                break missingId;
            }

            id = R.id.textViewPrintMap;
            TextView textViewPrintMap = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrintMap == null) {
                break missingId;
            }

            id = R.id.textViewPrintMapSubText;
            TextView textViewPrintMapSubText = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrintMapSubText == null) {
                break missingId;
            }

            id = R.id.textViewProPlus;
            TextView textViewProPlus = ViewBindings.findChildViewById(rootView, id);
            if (textViewProPlus == null) {
                break missingId;
            }

            id = R.id.textViewProPlusSubText;
            TextView textViewProPlusSubText = ViewBindings.findChildViewById(rootView, id);
            if (textViewProPlusSubText == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; the optional locals are passed on
            // as they are, null or not. The root is cast to ConstraintLayout here, so a root of
            // another type throws ClassCastException.
            return new DialogMapFragmentBinding((ConstraintLayout) rootView, buttonClose,
                    imageViewImport, imageViewImportBackground, imageViewLocation,
                    imageViewLocationBackground, imageViewMeasurement, imageViewMeasurementBackground,
                    imageViewPlanHike, imageViewPlanHikeBackground, imageViewPrintMapBackground,
                    imageViewPro, imageViewProPlus, imageViewProPlusBackground,
                    imageViewProPlusPattern, imageViewProPrintMaps, importLayout, locationLayout,
                    mainLayout, measurementLayout, planHikeLayout, printMapsLayout, proPlusLayout,
                    textViewImport, textViewImportSubText, textViewLocation, textViewLocationSubText,
                    textViewMeasurement, textViewMeasurementSubText, textViewPlanHike,
                    textViewPlanHikeSubText, textViewPrintMap, textViewPrintMapSubText,
                    textViewProPlus, textViewProPlusSubText);
        }
        // Example: if only textViewProPlusSubText is missing, id is R.id.textViewProPlusSubText
        // here. getResourceName gives its full package:id/textViewProPlusSubText name, which is
        // appended to the fixed message.
        String idName = rootView.getResources().getResourceName(id);
        // The exception propagates out of bind and out of both inflate overloads, which do not
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

}
