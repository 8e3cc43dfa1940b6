/*
 * Wraps the inflated cell_profile_recent_photos layout, holding its root ConstraintLayout together
 * with one RecyclerView and one TextView found inside it. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by id and throws if one is
 * absent; otherwise it passes them all to the private constructor, so every public field is set
 * once and is never null.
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

public final class CellProfileRecentPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private CellProfileRecentPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewImages, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewImages = recyclerViewImages;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileRecentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileRecentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind must receive; parent still supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.cell_profile_recent_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileRecentPhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it is reached
      // only after both lookups have succeeded.
      return new CellProfileRecentPhotosBinding((ConstraintLayout) rootView, recyclerViewImages,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
