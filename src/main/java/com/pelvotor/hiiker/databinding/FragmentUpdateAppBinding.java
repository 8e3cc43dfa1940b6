/*
 * Binds the update-app layout so callers get its button, background image and three text views as
 * typed fields. inflate creates the tree and passes it to bind, which finds all five children by
 * id and throws if any is missing, so a returned binding has no null fields.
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

public final class FragmentUpdateAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonUpdate;

    @NonNull
    public final ImageView imageViewBg;

    @NonNull
    public final TextView textViewInfo;

    @NonNull
    public final TextView textViewText;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private, so the only way to obtain an instance is through bind; it just stores what it is
     * given.
     */
    private FragmentUpdateAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonUpdate, @NonNull ImageView imageViewBg,
            @NonNull TextView textViewInfo, @NonNull TextView textViewText,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonUpdate = buttonUpdate;
        this.imageViewBg = imageViewBg;
        this.textViewInfo = textViewInfo;
        this.textViewText = textViewText;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root to parent only when asked, so bind
     * always gets the layout root; attachToParent true needs a non-null parent or addView throws.
     */
    @NonNull
    public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from buttonUpdate to textViewTitle; for example, if the layout has no
     * textViewInfo and no textViewTitle, the exception names only R.id.textViewInfo.
     */
    @NonNull
    public static FragmentUpdateAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each search keeps it pointing at the failed view when the block is
            // left early.
            id = R.id.buttonUpdate;
            Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdate == null) {
                break missingId;
            }

            id = R.id.imageViewBg;
            ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBg == null) {
                break missingId;
            }

            id = R.id.textViewInfo;
            TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfo == null) {
                break missingId;
            }

            id = R.id.textViewText;
            TextView textViewText = ViewBindings.findChildViewById(rootView, id);
            if (textViewText == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new FragmentUpdateAppBinding((ConstraintLayout) rootView, buttonUpdate,
                    imageViewBg, textViewInfo, textViewText, textViewTitle);
        }
        // Reaches here only after a break; the resource name of the stored id becomes the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
