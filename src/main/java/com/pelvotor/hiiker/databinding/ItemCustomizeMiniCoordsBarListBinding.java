/*
 * Binds one customize-mini-coords-bar list item: a title, a divider and a RecyclerView inside a
 * ConstraintLayout root. The inflate overloads inflate the layout and defer to bind, which finds
 * the three children by id and throws if any is missing. Nothing here sets an adapter or fills the
 * list.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemCustomizeMiniCoordsBarListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerviewItems;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final View viewDivider;

    private ItemCustomizeMiniCoordsBarListBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull RecyclerView recyclerviewItems,
                                                  @NonNull TextView textViewTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.recyclerviewItems = recyclerviewItems;
        this.textViewTitle = textViewTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomizeMiniCoordsBarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return ItemCustomizeMiniCoordsBarListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomizeMiniCoordsBarListBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is the layout root only because attachToRoot is false; with true,
        // LayoutInflater would return the parent. Attaching is therefore done separately through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_customize_mini_coords_bar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemCustomizeMiniCoordsBarListBinding.bind(root);
    }

    @NonNull
    public static ItemCustomizeMiniCoordsBarListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById is generic, so the result is cast to RecyclerView at this
            // assignment. A view of another class under this id throws ClassCastException rather
            // than breaking out.
            id = R.id.recyclerviewItems;
            RecyclerView recyclerviewItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewItems == null) {
                break missingId;
            }
            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new ItemCustomizeMiniCoordsBarListBinding((ConstraintLayout) rootView, recyclerviewItems,
                    textViewTitle, viewDivider);
        }
        // Reached only through a break; id names the first view, in lookup order, that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
