/*
 * Wraps the view tree of the dialog_fragment_map_styles layout in an object whose final fields
 * hold its named child views, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each child by ID in a
 * fixed order, then either builds the binding through the private constructor or throws on the
 * first ID it cannot find. The root must be a ConstraintLayout; getRoot returns it, and the
 * mainLayout field holds the same view.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * A view binding class for the dialog_fragment_map_styles layout file.
 */
public final class DialogFragmentMapStylesBinding implements ViewBinding {

    /**
     * Same object as mainLayout, because bind passes the root cast to ConstraintLayout for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This and every public field below are required. bind throws before the constructor runs if
     * any lookup returns null, so none of them is null on a built instance.
     */
    @NonNull
    public final ImageView imageViewBackground;
    @NonNull
    public final ImageView imageViewProPlus;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView recyclerViewProMaps;
    @NonNull
    public final RecyclerView recyclerViewStandardMaps;
    @NonNull
    public final TextView textView3DMapsMayNotBeAvailable;
    @NonNull
    public final TextView textViewActivate3DMaps;
    @NonNull
    public final TextView textViewProMapsTitle;
    @NonNull
    public final TextView textViewStandardMapsTitle;
    @NonNull
    public final SwitchCompat toggle3DMaps;
    @NonNull
    public final View viewTop;

    /**
     * Private so that instances come only from bind, which has already checked every view; it
     * stores its arguments with no further checks.
     */
    private DialogFragmentMapStylesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewBackground,
            @NonNull ImageView imageViewProPlus,
            @NonNull ConstraintLayout mainLayout,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recyclerViewProMaps,
            @NonNull RecyclerView recyclerViewStandardMaps,
            @NonNull TextView textView3DMapsMayNotBeAvailable,
            @NonNull TextView textViewActivate3DMaps,
            @NonNull TextView textViewProMapsTitle,
            @NonNull TextView textViewStandardMapsTitle,
            @NonNull SwitchCompat toggle3DMaps,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.imageViewBackground = imageViewBackground;
        this.imageViewProPlus = imageViewProPlus;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewProMaps = recyclerViewProMaps;
        this.recyclerViewStandardMaps = recyclerViewStandardMaps;
        this.textView3DMapsMayNotBeAvailable = textView3DMapsMayNotBeAvailable;
        this.textViewActivate3DMaps = textViewActivate3DMaps;
        this.textViewProMapsTitle = textViewProMapsTitle;
        this.textViewStandardMapsTitle = textViewStandardMapsTitle;
        this.toggle3DMaps = toggle3DMaps;
        this.viewTop = viewTop;
    }

    /**
     * Satisfies ViewBinding by returning the ConstraintLayout that bind received, which is the
     * view the inflate overloads produce.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
     * the root's layout_ attributes into LayoutParams, so the root gets default parameters when it
     * is later added to a container.
     */
    @NonNull
    public static DialogFragmentMapStylesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentMapStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's LayoutParams are built for that container, but attaches only
        // below. This lets bind receive the layout's own root rather than the parent that
        // attaching during inflation would return.
        View root = inflater.inflate(R.layout.dialog_fragment_map_styles, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentMapStylesBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the missing view for
        // the error message.
        int id;
        // Each failed lookup breaks out of this labeled block. Only a complete set of views
        // reaches the return inside it, and leaving the block always leads to the throw below.
        missingId: {
            // Lookups run in this sequence, so when several views are missing only the first one
            // in this order is reported.
            id = R.id.imageViewBackground;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }

            id = R.id.imageViewProPlus;
            ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProPlus == null) {
                break missingId;
            }

            // The root itself serves as mainLayout instead of a looked-up child. The cast throws
            // ClassCastException if the view passed to bind is not a ConstraintLayout.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerViewProMaps;
            RecyclerView recyclerViewProMaps = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewProMaps == null) {
                break missingId;
            }

            id = R.id.recyclerViewStandardMaps;
            RecyclerView recyclerViewStandardMaps = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewStandardMaps == null) {
                break missingId;
            }

            id = R.id.textView3DMapsMayNotBeAvailable;
            TextView textView3DMapsMayNotBeAvailable = ViewBindings.findChildViewById(rootView, id);
            if (textView3DMapsMayNotBeAvailable == null) {
                break missingId;
            }

            id = R.id.textViewActivate3DMaps;
            TextView textViewActivate3DMaps = ViewBindings.findChildViewById(rootView, id);
            if (textViewActivate3DMaps == null) {
                break missingId;
            }

            id = R.id.textViewProMapsTitle;
            TextView textViewProMapsTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewProMapsTitle == null) {
                break missingId;
            }

            id = R.id.textViewStandardMapsTitle;
            TextView textViewStandardMapsTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewStandardMapsTitle == null) {
                break missingId;
            }

            id = R.id.toggle3DMaps;
            SwitchCompat toggle3DMaps = ViewBindings.findChildViewById(rootView, id);
            if (toggle3DMaps == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The same root is cast again for rootView, so getRoot() and mainLayout return one
            // object.
            return new DialogFragmentMapStylesBinding((ConstraintLayout) rootView, imageViewBackground,
                    imageViewProPlus, mainLayout, nestedScrollView, recyclerViewProMaps,
                    recyclerViewStandardMaps, textView3DMapsMayNotBeAvailable,
                    textViewActivate3DMaps, textViewProMapsTitle, textViewStandardMapsTitle,
                    toggle3DMaps, viewTop);
        }
        // Example: if only viewTop is missing, id is still R.id.viewTop here. getResourceName
        // gives its full name in package:id/viewTop form, and that name is appended to the
        // message.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

}
