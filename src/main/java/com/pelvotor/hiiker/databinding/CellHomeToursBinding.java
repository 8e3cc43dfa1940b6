/*
 * Binds the cell_home_tours layout: a RecyclerView and a title TextView under a ConstraintLayout
 * root. inflate creates the tree and hands it to bind, which resolves both ids and throws, naming
 * the first missing one. The field names repeat those of CellHomeNearbyTrailsParksBinding, but the
 * layout inflated here is a different resource.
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

public final class CellHomeToursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final TextView textViewTitle;

  private CellHomeToursBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTrails, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewTrails = recyclerViewTrails;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeToursBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeToursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so the root is added once; a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.cell_home_tours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeToursBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If both views are absent, this earlier lookup means recyclerViewTrails is the one
      // reported.
      id = R.id.recyclerViewTrails;
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws if the root is not a ConstraintLayout.
      return new CellHomeToursBinding((ConstraintLayout) rootView, recyclerViewTrails,
          textViewTitle);
    }
    // A missing title, for example, yields a message ending in id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
