/*
 * Gives typed access to the views of the item_my_groups layout: two images, two text fields, a
 * divider and the root. The inflate overloads produce the tree and pass it to bind. bind looks up
 * each child in a fixed order and stops at the first missing one, throwing with that ID's name.
 * Only after all five children are found does it create the holder, in which mainLayout and the
 * root are the same ConstraintLayout.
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

public final class ItemMyGroupsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final ImageView imageViewNext;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewCreatedAt;

    @NonNull
    public final TextView textViewName;

    /**
     * Typed as a plain View because bind only requires a view with this ID to exist, of any class.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Private, so that instances exist only after bind has found all five children and checked
     * that the root is a ConstraintLayout.
     */
    private ItemMyGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewNext, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewCreatedAt, @NonNull TextView textViewName, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.imageViewNext = imageViewNext;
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
    public static ItemMyGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still using parent's layout
        // parameters; the addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyGroupsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run as icon, next, createdAt, name, divider, so if both textViewName and
        // viewDivider are missing, only textViewName is reported, because the first break ends the
        // search.
        missingId: {
            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.imageViewNext;
            ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNext == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, after both image
            // lookups have already succeeded.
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

            return new ItemMyGroupsBinding((ConstraintLayout) rootView, imageViewIcon, imageViewNext,
                    mainLayout, textViewCreatedAt, textViewName, viewDivider);
        }
        // Reached only through a break; getResourceName converts the failing int ID into a
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
