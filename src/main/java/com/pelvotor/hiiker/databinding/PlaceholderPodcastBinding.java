/*
 * Gives typed access to the four child views of R.layout.placeholder_podcast, whose root is a
 * CardView. inflate builds the layout and passes its root to bind, which looks the children up in
 * order. bind builds the binding only when all four are found and otherwise throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class PlaceholderPodcastBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewDuration;

    @NonNull
    public final TextView textViewListen;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private, so instances come only from bind with every argument already checked non-null.
     */
    private PlaceholderPodcastBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
                                      @NonNull TextView textViewDuration, @NonNull TextView textViewListen,
                                      @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewDuration = textViewDuration;
        this.textViewListen = textViewListen;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderPodcastBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens below. This way bind
        // receives the new root and not the parent.
        View root = inflater.inflate(R.layout.placeholder_podcast, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderPodcastBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out of the block with id still set to that view's id. If
        // imageView is absent, for example, the later views are never looked up.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textViewDuration;
            TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewDuration == null) {
                break missingId;
            }

            id = R.id.textViewListen;
            TextView textViewListen = ViewBindings.findChildViewById(rootView, id);
            if (textViewListen == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a CardView.
            return new PlaceholderPodcastBinding((CardView) rootView, imageView, textViewDuration,
                    textViewListen, textViewTitle);
        }
        // Converts the failed numeric id into its resource name, such as
        // "com.pelvotor.hiiker:id/textViewListen", so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break, so no binding with a null field is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
