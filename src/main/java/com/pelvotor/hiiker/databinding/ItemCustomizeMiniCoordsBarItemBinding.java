/*
 * Holds the views of one customize-mini-coords-bar item row, whose root ConstraintLayout also
 * serves as mainLayout. Either inflate overload inflates the layout and calls bind. bind finds the
 * check image, both text views and the separator by id, in that order, and throws if one is
 * absent. Every field of a returned binding is therefore non-null.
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

public final class ItemCustomizeMiniCoordsBarItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageViewCheck;
    /**
     * Same object that getRoot returns; it is taken from the root itself, not looked up among its
     * children.
     */
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TextView textViewDescription;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final View viewSeparator;

    private ItemCustomizeMiniCoordsBarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewCheck,
                                                  @NonNull ConstraintLayout mainLayout,
                                                  @NonNull TextView textViewDescription, @NonNull TextView textViewName,
                                                  @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.imageViewCheck = imageViewCheck;
        this.mainLayout = mainLayout;
        this.textViewDescription = textViewDescription;
        this.textViewName = textViewName;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomizeMiniCoordsBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the row's root keeps no layout params from a
        // container.
        return ItemCustomizeMiniCoordsBarItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomizeMiniCoordsBarItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, since LayoutInflater would then
        // return the parent instead of the row root. The parent is still used for layout params,
        // and the addView below attaches the row.
        View root = inflater.inflate(R.layout.item_customize_mini_coords_bar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemCustomizeMiniCoordsBarItemBinding.bind(root);
    }

    @NonNull
    public static ItemCustomizeMiniCoordsBarItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when one returns null the break reaches the error path
        // with that id. If textViewName and viewSeparator are both absent, only textViewName is
        // reported.
        missingId: {
            id = R.id.imageViewCheck;
            ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCheck == null) {
                break missingId;
            }
            // The root is cast rather than looked up because findChildViewById searches only the
            // root's descendants. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;
            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }
            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }
            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            return new ItemCustomizeMiniCoordsBarItemBinding((ConstraintLayout) rootView, imageViewCheck, mainLayout,
                    textViewDescription, textViewName, viewSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
