/*
 * Binds the syncing layout: one image view and one text view that must exist, a second text view
 * that may be absent, and the root itself exposed as syncingLayout. bind finds the children by ID
 * and throws, naming the first required one missing; otherwise it builds the binding.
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

public final class LayoutSyncingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSync;

  @NonNull
  public final ConstraintLayout syncingLayout;

  @NonNull
  public final TextView textView;

  /**
   * Optional: bind passes null when the layout has no view with this ID.
   */
  @Nullable
  public final TextView textViewSyncing;

  private LayoutSyncingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSync, @NonNull ConstraintLayout syncingLayout,
      @NonNull TextView textView, @Nullable TextView textViewSyncing) {
    this.rootView = rootView;
    this.imageViewSync = imageViewSync;
    this.syncingLayout = syncingLayout;
    this.textView = textView;
    this.textViewSyncing = textViewSyncing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSyncingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams while the root is returned; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_syncing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSyncingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.imageViewSync;
      ImageView imageViewSync = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSync == null) {
        break missingId;
      }

      // The root itself serves as syncingLayout, so it needs no lookup or null check.
      // syncingLayout and getRoot return the same object, and the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout syncingLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewSyncing;
      // Not checked for null: if this view is absent, the binding is built with textViewSyncing
      // set to null.
      TextView textViewSyncing = ViewBindings.findChildViewById(rootView, id);

      return new LayoutSyncingBinding((ConstraintLayout) rootView, imageViewSync, syncingLayout,
          textView, textViewSyncing);
    }
    // Only imageViewSync or textView can reach here, and id names whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
