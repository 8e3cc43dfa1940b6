/*
 * Binds one delete-groups item row whose ConstraintLayout root doubles as mainLayout. bind looks
 * up the delete view, the icon and two text views by id and throws on the first one missing. It
 * treats the divider as optional, so viewDivider is the only field that can be null. The inflate
 * overloads inflate the layout and go through the same bind.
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

public final class ItemDeleteGroupsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View imageViewDelete;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TextView textViewCreatedAt;
    @NonNull
    public final TextView textViewName;
    /**
     * Null when the inflated layout has no view with this id; callers must check it before use.
     */
    @Nullable
    public final View viewDivider;

    private ItemDeleteGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull View imageViewDelete,
                                    @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout mainLayout,
                                    @NonNull TextView textViewCreatedAt, @NonNull TextView textViewName,
                                    @Nullable View viewDivider) {
        this.rootView = rootView;
        this.imageViewDelete = imageViewDelete;
        this.imageViewIcon = imageViewIcon;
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
    public static ItemDeleteGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemDeleteGroupsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeleteGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false so that the returned view is the row root rather than the parent.
        // The parent still provides layout params, and addView attaches the row when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_delete_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemDeleteGroupsBinding.bind(root);
    }

    @NonNull
    public static ItemDeleteGroupsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewDelete;
            View imageViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDelete == null) {
                break missingId;
            }
            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }
            // Cast from the root, since findChildViewById only searches below it; mainLayout and
            // getRoot() are the same object.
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
            // The divider is optional in this layout
            View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);

            // id is not reassigned for the divider, so a missing divider neither breaks out nor
            // can appear in the error message. The lookup's null passes straight into the
            // constructor.
            return new ItemDeleteGroupsBinding((ConstraintLayout) rootView, imageViewDelete, imageViewIcon,
                    mainLayout, textViewCreatedAt, textViewName, viewDivider);
        }
        // getResourceName resolves the failing id to its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
