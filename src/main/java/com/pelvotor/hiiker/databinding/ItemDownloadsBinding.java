/*
 * Binds one downloads list row: a CheckBox, a progress bar, a map image, three text views and a
 * separator. These sit inside a ConstraintLayout root that is also exposed as
 * mainConstraintLayout. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves the seven children by id in a fixed order and throws on the first one missing. Only a
 * complete binding is returned, so callers can use every field without null checks.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemDownloadsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final ImageView imageViewMap;
    /**
     * Refers to the root view itself, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainConstraintLayout;
    @NonNull
    public final TextView textViewDateSize;
    @NonNull
    public final TextView textViewStyle;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final View viewSeparator;

    private ItemDownloadsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
                                 @NonNull ProgressBar downloadProgress, @NonNull ImageView imageViewMap,
                                 @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView textViewDateSize,
                                 @NonNull TextView textViewStyle, @NonNull TextView textViewTitle,
                                 @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.downloadProgress = downloadProgress;
        this.imageViewMap = imageViewMap;
        this.mainConstraintLayout = mainConstraintLayout;
        this.textViewDateSize = textViewDateSize;
        this.textViewStyle = textViewStyle;
        this.textViewTitle = textViewTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the row is inflated without container layout params and left
        // unattached.
        return ItemDownloadsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the row root rather than the parent.
        // Attaching is then done with addView, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_downloads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemDownloadsBinding.bind(root);
    }

    @NonNull
    public static ItemDownloadsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkBox;
            // The generic lookup casts to CheckBox at this assignment. A view of another type
            // under this id throws ClassCastException instead of reaching the missing-view path.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.downloadProgress;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }
            id = R.id.imageViewMap;
            ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMap == null) {
                break missingId;
            }
            // The root is cast, not looked up, since findChildViewById searches only below the
            // root.
            ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;
            id = R.id.textViewDateSize;
            TextView textViewDateSize = ViewBindings.findChildViewById(rootView, id);
            if (textViewDateSize == null) {
                break missingId;
            }
            id = R.id.textViewStyle;
            TextView textViewStyle = ViewBindings.findChildViewById(rootView, id);
            if (textViewStyle == null) {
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

            // Reached only when all seven lookups found a view; a root that is not a
            // ConstraintLayout fails the cast with ClassCastException.
            return new ItemDownloadsBinding((ConstraintLayout) rootView, checkBox, downloadProgress, imageViewMap,
                    mainConstraintLayout, textViewDateSize, textViewStyle, textViewTitle, viewSeparator);
        }
        // id holds the first id whose lookup returned null; getResourceName renders it as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
