/*
 * Binds the fragment_recording_data layout's RecyclerView and three TextViews to typed final
 * fields. Both inflate methods pass the new root to bind. bind looks up the four children in a
 * fixed order and calls the private constructor only when all of them are present. The first
 * missing child ends in a NullPointerException that names its resource.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentRecordingDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewLocalRecordings;

    @NonNull
    public final TextView textViewBack;

    @NonNull
    public final TextView textViewSync;

    @NonNull
    public final TextView textViewTitle;

    private FragmentRecordingDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewLocalRecordings, @NonNull TextView textViewBack,
            @NonNull TextView textViewSync, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.recyclerViewLocalRecordings = recyclerViewLocalRecordings;
        this.textViewBack = textViewBack;
        this.textViewSync = textViewSync;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordingDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordingDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the new root is returned. Passing attachToParent true
        // with a null parent makes the addView call throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_recording_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordingDataBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recyclerViewLocalRecordings;
            // A view with this id that is not a RecyclerView throws ClassCastException at
            // assignment rather than breaking out of the block.
            RecyclerView recyclerViewLocalRecordings = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLocalRecordings == null) {
                break missingId;
            }

            id = R.id.textViewBack;
            TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewBack == null) {
                break missingId;
            }

            id = R.id.textViewSync;
            TextView textViewSync = ViewBindings.findChildViewById(rootView, id);
            if (textViewSync == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast fails. The three TextView arguments
            // share one type, so their order must match the constructor's parameters by hand.
            return new FragmentRecordingDataBinding((ConstraintLayout) rootView, recyclerViewLocalRecordings,
                    textViewBack, textViewSync, textViewTitle);
        }
        // Example: if only textViewSync is absent, id holds R.id.textViewSync, textViewTitle is
        // never looked up, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
