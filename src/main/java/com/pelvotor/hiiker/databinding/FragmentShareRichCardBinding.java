/*
 * Wraps the share-card layout so callers reach its eleven child views as typed fields instead of
 * repeated id lookups. Control enters through one of the inflate methods, or straight through bind
 * when a view tree already exists. inflate builds the tree and hands it to bind, which finds each
 * child by id and calls the private constructor only when all of them are present. The object then
 * only holds the root and its children for as long as the caller keeps it.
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

public final class FragmentShareRichCardBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which returns it typed as the
     * ConstraintLayout that bind cast it to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardViewFacebook;

    @NonNull
    public final CardView cardViewInstagram;

    @NonNull
    public final CardView cardViewLink;

    @NonNull
    public final CardView cardViewWhatsApp;

    @NonNull
    public final ImageView imageViewRichCard;

    @NonNull
    public final TextView textViewCancel;

    @NonNull
    public final TextView textViewFacebook;

    @NonNull
    public final TextView textViewInstagram;

    @NonNull
    public final TextView textViewLink;

    @NonNull
    public final TextView textViewShareWith;

    @NonNull
    public final TextView textViewWhatsApp;

    /**
     * Private, so every instance comes from bind and therefore has every field non-null; it only
     * stores the references it is given.
     */
    private FragmentShareRichCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardViewFacebook, @NonNull CardView cardViewInstagram,
            @NonNull CardView cardViewLink, @NonNull CardView cardViewWhatsApp,
            @NonNull ImageView imageViewRichCard, @NonNull TextView textViewCancel,
            @NonNull TextView textViewFacebook, @NonNull TextView textViewInstagram,
            @NonNull TextView textViewLink, @NonNull TextView textViewShareWith,
            @NonNull TextView textViewWhatsApp) {
        this.rootView = rootView;
        this.cardViewFacebook = cardViewFacebook;
        this.cardViewInstagram = cardViewInstagram;
        this.cardViewLink = cardViewLink;
        this.cardViewWhatsApp = cardViewWhatsApp;
        this.imageViewRichCard = imageViewRichCard;
        this.textViewCancel = textViewCancel;
        this.textViewFacebook = textViewFacebook;
        this.textViewInstagram = textViewInstagram;
        this.textViewLink = textViewLink;
        this.textViewShareWith = textViewShareWith;
        this.textViewWhatsApp = textViewWhatsApp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no container: the root gets no layout params from a parent and
     * is attached nowhere.
     */
    @NonNull
    public static FragmentShareRichCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and then adds the root itself, so bind receives
     * the layout's own root rather than the parent that LayoutInflater returns when it attaches.
     * Passing a parent still lets the inflater build layout params for the root. attachToParent
     * true with a null parent fails with a NullPointerException at addView.
     */
    @NonNull
    public static FragmentShareRichCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_share_rich_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order and either returns a complete
     * binding or throws: a NullPointerException naming the first id not found, or a
     * ClassCastException if rootView is not a ConstraintLayout.
     */
    @NonNull
    public static FragmentShareRichCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below; only a
        // full set of views reaches the return inside it.
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the id that was not
            // found. For example, if cardViewFacebook is found but cardViewInstagram is not, id is
            // R.id.cardViewInstagram when the block exits, and the message names that view.
            id = R.id.cardViewFacebook;
            CardView cardViewFacebook = ViewBindings.findChildViewById(rootView, id);
            if (cardViewFacebook == null) {
                break missingId;
            }

            id = R.id.cardViewInstagram;
            CardView cardViewInstagram = ViewBindings.findChildViewById(rootView, id);
            if (cardViewInstagram == null) {
                break missingId;
            }

            id = R.id.cardViewLink;
            CardView cardViewLink = ViewBindings.findChildViewById(rootView, id);
            if (cardViewLink == null) {
                break missingId;
            }

            id = R.id.cardViewWhatsApp;
            CardView cardViewWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (cardViewWhatsApp == null) {
                break missingId;
            }

            id = R.id.imageViewRichCard;
            ImageView imageViewRichCard = ViewBindings.findChildViewById(rootView, id);
            if (imageViewRichCard == null) {
                break missingId;
            }

            id = R.id.textViewCancel;
            TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
            if (textViewCancel == null) {
                break missingId;
            }

            id = R.id.textViewFacebook;
            TextView textViewFacebook = ViewBindings.findChildViewById(rootView, id);
            if (textViewFacebook == null) {
                break missingId;
            }

            id = R.id.textViewInstagram;
            TextView textViewInstagram = ViewBindings.findChildViewById(rootView, id);
            if (textViewInstagram == null) {
                break missingId;
            }

            id = R.id.textViewLink;
            TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
            if (textViewLink == null) {
                break missingId;
            }

            id = R.id.textViewShareWith;
            TextView textViewShareWith = ViewBindings.findChildViewById(rootView, id);
            if (textViewShareWith == null) {
                break missingId;
            }

            id = R.id.textViewWhatsApp;
            TextView textViewWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (textViewWhatsApp == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null.
            return new FragmentShareRichCardBinding((ConstraintLayout) rootView, cardViewFacebook,
                    cardViewInstagram, cardViewLink, cardViewWhatsApp, imageViewRichCard,
                    textViewCancel, textViewFacebook, textViewInstagram, textViewLink,
                    textViewShareWith, textViewWhatsApp);
        }
        // Turns the numeric id into its resource name so the exception says which view the layout
        // lacks; if several are absent, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
