/*
 * Gives callers typed references to the fourteen child views of the fragment_push_notifications
 * layout and to its ConstraintLayout root. Either inflate method builds the tree from that layout
 * and forwards its root to bind. bind checks each id in the order of the fields and throws on the
 * first one that is absent. Only a complete set reaches the private constructor, so every public
 * field is non-null once a binding exists. No child is wrapped in a nested binding.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentPushNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonAllow;

    /**
     * Declared and looked up as a TextView, not a Button, so only TextView methods are available
     * on it.
     */
    @NonNull
    public final TextView buttonLater;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final TextView textViewBack;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewNotification;

    @NonNull
    public final TextView textViewNotificationTitle;

    @NonNull
    public final TextView textViewNow;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Typed as plain View, so any view class under this id passes bind.
     */
    @NonNull
    public final View viewSeparator;

    /**
     * Private; bind is the only caller, and it supplies every argument only after all of its
     * lookups have succeeded.
     */
    private FragmentPushNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAllow,
            @NonNull TextView buttonLater, @NonNull ConstraintLayout cardLayout, @NonNull ImageView imageView,
            @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewLogo, @NonNull TextView textViewBack,
            @NonNull TextView textViewDescription, @NonNull TextView textViewNotification,
            @NonNull TextView textViewNotificationTitle, @NonNull TextView textViewNow,
            @NonNull TextView textViewTitle, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.buttonAllow = buttonAllow;
        this.buttonLater = buttonLater;
        this.cardLayout = cardLayout;
        this.imageView = imageView;
        this.imageViewIcon = imageViewIcon;
        this.imageViewLogo = imageViewLogo;
        this.textViewBack = textViewBack;
        this.textViewDescription = textViewDescription;
        this.textViewNotification = textViewNotification;
        this.textViewNotificationTitle = textViewNotificationTitle;
        this.textViewNow = textViewNow;
        this.textViewTitle = textViewTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without parent layout params; the caller places getRoot into a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than parent; parent serves only to generate the root's layout params.
        View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
        // parent must be non-null when attachToParent is true, or addView is invoked on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each search, a break leaves it naming the first missing view.
        // For example, if buttonAllow and buttonLater resolve but cardLayout does not, id equals
        // R.id.cardLayout and the ten later lookups are skipped.
        missingId: {
            id = R.id.buttonAllow;
            Button buttonAllow = ViewBindings.findChildViewById(rootView, id);
            if (buttonAllow == null) {
                break missingId;
            }

            id = R.id.buttonLater;
            // The generic result is cast to TextView at this assignment; a Button under this id
            // also passes, because Button extends TextView, while an unrelated class throws
            // ClassCastException.
            TextView buttonLater = ViewBindings.findChildViewById(rootView, id);
            if (buttonLater == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.imageViewLogo;
            ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.textViewBack;
            TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewBack == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewNotification;
            TextView textViewNotification = ViewBindings.findChildViewById(rootView, id);
            if (textViewNotification == null) {
                break missingId;
            }

            id = R.id.textViewNotificationTitle;
            TextView textViewNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewNotificationTitle == null) {
                break missingId;
            }

            id = R.id.textViewNow;
            TextView textViewNow = ViewBindings.findChildViewById(rootView, id);
            if (textViewNow == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here rather than the missing-view exception.
            return new FragmentPushNotificationsBinding((ConstraintLayout) rootView, buttonAllow, buttonLater,
                    cardLayout, imageView, imageViewIcon, imageViewLogo, textViewBack, textViewDescription,
                    textViewNotification, textViewNotificationTitle, textViewNow, textViewTitle, viewSeparator);
        }
        // Maps the numeric id to its resource name so the thrown message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
