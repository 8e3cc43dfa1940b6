/*
 * Gives typed access to the four child views of R.layout.placeholder_purchases, whose root is a
 * ConstraintLayout. Either inflate overload builds the hierarchy and calls bind. bind resolves
 * imageView, textViewRenewalDate, textViewSubscriptionName and textViewType in that order. It
 * constructs the binding only if all are present; otherwise it throws a NullPointerException that
 * names the first absent id.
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

public final class PlaceholderPurchasesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewRenewalDate;

    @NonNull
    public final TextView textViewSubscriptionName;

    @NonNull
    public final TextView textViewType;

    /**
     * Private; bind is its only caller and passes the four views in declaration order after
     * checking each is non-null.
     */
    private PlaceholderPurchasesBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView imageView, @NonNull TextView textViewRenewalDate,
                                        @NonNull TextView textViewSubscriptionName, @NonNull TextView textViewType) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewRenewalDate = textViewRenewalDate;
        this.textViewSubscriptionName = textViewSubscriptionName;
        this.textViewType = textViewType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller gets a detached root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderPurchasesBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attaching fixed to false, inflate returns the new root itself, which is what bind
        // needs. A true value would return parent.
        View root = inflater.inflate(R.layout.placeholder_purchases, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderPurchasesBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup exits through break missingId with id left at the failing view's id. If
        // both imageView and textViewType were missing, only imageView would be reported.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textViewRenewalDate;
            TextView textViewRenewalDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewRenewalDate == null) {
                break missingId;
            }

            id = R.id.textViewSubscriptionName;
            TextView textViewSubscriptionName = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubscriptionName == null) {
                break missingId;
            }

            id = R.id.textViewType;
            TextView textViewType = ViewBindings.findChildViewById(rootView, id);
            if (textViewType == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException when bind is handed a root of
            // another type.
            return new PlaceholderPurchasesBinding((ConstraintLayout) rootView, imageView,
                    textViewRenewalDate, textViewSubscriptionName, textViewType);
        }
        // Looks up the resource name of the id that failed, so the message reads like "Missing
        // required view with ID: com.pelvotor.hiiker:id/textViewType".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break; bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
