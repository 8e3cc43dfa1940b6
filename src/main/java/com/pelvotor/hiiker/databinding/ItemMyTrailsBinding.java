/*
 * Gives typed access to the views of the item_my_trails layout: a background image, an icon, count
 * and title text, a separator and the root. The inflate overloads create the tree and pass it to
 * bind, which finds every child by ID in a fixed order. The first missing child stops the search
 * and raises a NullPointerException carrying its resource name. Otherwise bind builds the holder,
 * with mainLayout referring to the root ConstraintLayout.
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

public final class ItemMyTrailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewBackground;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewCount;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewSeparator;

    /**
     * Private, so instances exist only after bind has found all five children; mainLayout and
     * rootView are the same object.
     */
    private ItemMyTrailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewCount, @NonNull TextView textViewTitle, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.imageViewBackground = imageViewBackground;
        this.imageViewIcon = imageViewIcon;
        this.mainLayout = mainLayout;
        this.textViewCount = textViewCount;
        this.textViewTitle = textViewTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyTrailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyTrailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent contributes only layout parameters; the following
        // addView attaches the view and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_trails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyTrailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as background, icon, count, title, separator; the break on the first null
        // skips the rest, so only one missing ID is ever reported.
        missingId: {
            id = R.id.imageViewBackground;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }

            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            // Casts the root to serve as mainLayout; if it is not a ConstraintLayout this throws
            // ClassCastException, after both image lookups.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.textViewCount;
            TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewCount == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Typed as View, so the layout may use any view class for this ID.
            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            return new ItemMyTrailsBinding((ConstraintLayout) rootView, imageViewBackground,
                    imageViewIcon, mainLayout, textViewCount, textViewTitle, viewSeparator);
        }
        // getResourceName converts the ID of the failed lookup into a readable package:id/name
        // string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
