/*
 * Gives typed access to the eleven child views of R.layout.placeholder_review_details, whose root
 * is a ConstraintLayout. The inflate overloads create the hierarchy and delegate to bind. bind can
 * also be used alone on an already inflated root. It looks the children up in declaration order
 * and breaks out at the first null result. It then throws a NullPointerException naming that id,
 * so the private constructor only ever receives non-null views.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * getRoot narrows the ViewBinding root to ConstraintLayout, matching the cast at the end of bind.
 */
public final class PlaceholderReviewDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewMenu;

    /**
     * Typed as CircleImageView from the de.hdodenhof library. The view under R.id.imageViewProfile
     * must be that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView imageViewProfile;

    @NonNull
    public final ImageView imageViewTrail;

    /**
     * Declared as TextView, so bind requires a TextView under R.id.ratingBarShimmer whatever the
     * id suggests.
     */
    @NonNull
    public final TextView ratingBarShimmer;

    @NonNull
    public final TextView textViewDate;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewReview;

    @NonNull
    public final TextView textViewTrackedTrail;

    @NonNull
    public final TextView textViewTrailLocation;

    @NonNull
    public final TextView textViewTrailName;

    /**
     * A CardView lookup, so the view under R.id.trailTrackedLayout must be a CardView for bind to
     * succeed.
     */
    @NonNull
    public final CardView trailTrackedLayout;

    /**
     * Private, so instances come only from bind. Most parameters are TextViews, so their order
     * here and at the call in bind must match exactly, or fields would silently point at the wrong
     * views.
     */
    private PlaceholderReviewDetailsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView imageViewMenu, @NonNull CircleImageView imageViewProfile,
                                            @NonNull ImageView imageViewTrail, @NonNull TextView ratingBarShimmer,
                                            @NonNull TextView textViewDate, @NonNull TextView textViewName,
                                            @NonNull TextView textViewReview, @NonNull TextView textViewTrackedTrail,
                                            @NonNull TextView textViewTrailLocation, @NonNull TextView textViewTrailName,
                                            @NonNull CardView trailTrackedLayout) {
        this.rootView = rootView;
        this.imageViewMenu = imageViewMenu;
        this.imageViewProfile = imageViewProfile;
        this.imageViewTrail = imageViewTrail;
        this.ratingBarShimmer = ratingBarShimmer;
        this.textViewDate = textViewDate;
        this.textViewName = textViewName;
        this.textViewReview = textViewReview;
        this.textViewTrackedTrail = textViewTrackedTrail;
        this.textViewTrailLocation = textViewTrailLocation;
        this.textViewTrailName = textViewTrailName;
        this.trailTrackedLayout = trailTrackedLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller is responsible for adding getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is always false here. That way
        // inflate returns the new root for bind instead of returning parent.
        View root = inflater.inflate(R.layout.placeholder_review_details, parent, false);
        // Passing true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child causes the exception after the root has
        // already been attached.
        return bind(root);
    }

    @NonNull
    public static PlaceholderReviewDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null jumps past the constructor via break missingId, with id
        // holding that view's id. Since imageViewMenu is looked up first, its absence is reported
        // even if later views are missing too.
        missingId: {
            id = R.id.imageViewMenu;
            ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMenu == null) {
                break missingId;
            }

            id = R.id.imageViewProfile;
            // The generic result of findChildViewById is cast to CircleImageView on assignment; an
            // ImageView of another class here fails with ClassCastException.
            CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProfile == null) {
                break missingId;
            }

            id = R.id.imageViewTrail;
            ImageView imageViewTrail = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTrail == null) {
                break missingId;
            }

            id = R.id.ratingBarShimmer;
            TextView ratingBarShimmer = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarShimmer == null) {
                break missingId;
            }

            id = R.id.textViewDate;
            TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textViewReview;
            TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
            if (textViewReview == null) {
                break missingId;
            }

            id = R.id.textViewTrackedTrail;
            TextView textViewTrackedTrail = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrackedTrail == null) {
                break missingId;
            }

            id = R.id.textViewTrailLocation;
            TextView textViewTrailLocation = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrailLocation == null) {
                break missingId;
            }

            id = R.id.textViewTrailName;
            TextView textViewTrailName = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrailName == null) {
                break missingId;
            }

            id = R.id.trailTrackedLayout;
            CardView trailTrackedLayout = ViewBindings.findChildViewById(rootView, id);
            if (trailTrackedLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new PlaceholderReviewDetailsBinding((ConstraintLayout) rootView, imageViewMenu,
                    imageViewProfile, imageViewTrail, ratingBarShimmer, textViewDate, textViewName,
                    textViewReview, textViewTrackedTrail, textViewTrailLocation, textViewTrailName,
                    trailTrackedLayout);
        }
        // Resolves the failed id to its resource name, such as
        // "com.pelvotor.hiiker:id/trailTrackedLayout", for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so bind either returns a fully bound instance or throws
        // with the first missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
