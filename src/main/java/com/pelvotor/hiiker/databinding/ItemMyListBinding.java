/*
 * Gives typed access to the views of the item_my_list layout: a check box, an image, two text
 * fields and the root ConstraintLayout. Each inflate overload inflates the layout and calls bind.
 * bind searches for each child in turn and throws a NullPointerException naming the first missing
 * ID. It returns a holder only when all four children are present, and mainLayout refers to the
 * root itself.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemMyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewCreatedAt;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private, so every instance is built by bind with all views already found; rootView and
     * mainLayout are the same object.
     */
    private ItemMyListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewCreatedAt, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.mainLayout = mainLayout;
        this.textViewCreatedAt = textViewCreatedAt;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent supplies layout parameters only; addView then
        // attaches explicitly, which fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_my_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyListBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID to id before searching, so if a lookup fails, id names that view
        // for the error message after the block.
        missingId: {
            id = R.id.checkBox;
            // The lookup returns a generic View type, so if the view with this ID is not a
            // CheckBox, the assignment throws ClassCastException instead of breaking out.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root doubles as mainLayout; a root that is not a ConstraintLayout throws
            // ClassCastException here, after checkBox and imageView were found.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.textViewCreatedAt;
            TextView textViewCreatedAt = ViewBindings.findChildViewById(rootView, id);
            if (textViewCreatedAt == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new ItemMyListBinding((ConstraintLayout) rootView, checkBox, imageView, mainLayout,
                    textViewCreatedAt, textViewTitle);
        }
        // getResourceName turns the int ID of the failed lookup into a package:id/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
