/*
 * Gives typed access to the image, selection image and add-photo text of the
 * item_onboarding_select_photo layout. The inflate overloads inflate the layout and pass the
 * result to bind. bind finds the three children in order and throws with the resource name of the
 * first one missing. Unlike the other holders, it keeps no separate mainLayout field; the root is
 * cast only when the holder is built.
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

public final class ItemOnboardingSelectPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewSelected;

    @NonNull
    public final TextView textViewAddPhoto;

    /**
     * Private, so every instance comes from bind with all three children found.
     */
    private ItemOnboardingSelectPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageViewSelected, @NonNull TextView textViewAddPhoto) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageViewSelected = imageViewSelected;
        this.textViewAddPhoto = textViewAddPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view is added only through the addView below;
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_onboarding_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingSelectPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored before its lookup, so a break leaves id naming the view that could not
        // be found.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewSelected;
            ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelected == null) {
                break missingId;
            }

            id = R.id.textViewAddPhoto;
            TextView textViewAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddPhoto == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all three children were found.
            return new ItemOnboardingSelectPhotoBinding((ConstraintLayout) rootView, imageView,
                    imageViewSelected, textViewAddPhoto);
        }
        // getResourceName converts the int ID from the failed lookup into a readable
        // package:id/name string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
