/*
 * Gives typed access to the icon, name text and root of the item_menu_icons layout. The inflate
 * overloads create the tree and delegate to bind. bind looks up imageViewIcon and then
 * textViewName, stopping at the first one that is absent and throwing with its resource name. If
 * both are found it builds the holder, whose mainLayout is the root itself.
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

public final class ItemMenuIconsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textViewName;

    /**
     * Reachable only through bind, which guarantees that every argument is non-null; mainLayout is
     * the same object as rootView.
     */
    private ItemMenuIconsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.mainLayout = mainLayout;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent can still size the view; the addView call then does
        // the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_menu_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuIconsBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block with break skips the return and falls through to the error below,
        // with id still set to the lookup that failed.
        missingId: {
            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the outer view of the layout is not a ConstraintLayout;
            // this runs only after imageViewIcon is found.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            return new ItemMenuIconsBinding((ConstraintLayout) rootView, imageViewIcon, mainLayout,
                    textViewName);
        }
        // getResourceName turns the stored int into a readable package:id/name string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
