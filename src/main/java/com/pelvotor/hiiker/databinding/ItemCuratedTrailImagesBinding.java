/*
 * Wraps one inflated curated-trail-images item: a ConstraintLayout root plus three ImageViews in
 * final fields. Both inflate overloads inflate the layout and pass its root to bind, which can
 * also be used on a view inflated elsewhere. bind either returns a binding in which every view was
 * found, or it throws.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemCuratedTrailImagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView background;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageViewOpenMap;

    private ItemCuratedTrailImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background, @NonNull ImageView imageView, @NonNull ImageView imageViewOpenMap) {
        this.rootView = rootView;
        this.background = background;
        this.imageView = imageView;
        this.imageViewOpenMap = imageViewOpenMap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCuratedTrailImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return ItemCuratedTrailImagesBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCuratedTrailImagesBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return the parent
        // instead of the item root that bind needs. Attaching is done by hand below, and a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_curated_trail_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemCuratedTrailImagesBinding.bind(root);
    }

    @NonNull
    public static ItemCuratedTrailImagesBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return, leaving id set to the
        // view that was not found.
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageViewOpenMap;
            ImageView imageViewOpenMap = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOpenMap == null) {
                break missingId;
            }

            return new ItemCuratedTrailImagesBinding((ConstraintLayout) rootView, background, imageView,
                    imageViewOpenMap);
        }
        // getResourceName gives the failing id in its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
