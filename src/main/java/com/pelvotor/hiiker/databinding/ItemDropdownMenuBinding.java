/*
 * Binds one dropdown menu item: an icon, a second image and a name label inside a ConstraintLayout
 * root. The inflate overloads inflate the layout and call bind, which finds the three views by id
 * and throws if any is absent.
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

public final class ItemDropdownMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final ImageView imageViewPro;
    @NonNull
    public final TextView textViewName;

    private ItemDropdownMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon,
                                    @NonNull ImageView imageViewPro, @NonNull TextView textViewName) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.imageViewPro = imageViewPro;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return ItemDropdownMenuBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Keeps attachToRoot false because LayoutInflater would otherwise return the parent
        // instead of the item root. The optional addView below attaches the item and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_dropdown_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemDropdownMenuBinding.bind(root);
    }

    @NonNull
    public static ItemDropdownMenuBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so a null result breaks here with id naming the
        // missing view. If both imageViewPro and textViewName are absent, only imageViewPro is
        // reported.
        missingId: {
            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }
            id = R.id.imageViewPro;
            ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPro == null) {
                break missingId;
            }
            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the root is not a ConstraintLayout.
            return new ItemDropdownMenuBinding((ConstraintLayout) rootView, imageViewIcon, imageViewPro,
                    textViewName);
        }
        // getResourceName renders the id as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
