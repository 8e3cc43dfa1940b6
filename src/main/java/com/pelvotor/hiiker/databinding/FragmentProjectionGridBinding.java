/*
 * Finds the grid list and back text of the fragment_projection_grid layout once and keeps them in
 * final fields next to the root. Callers either inflate through one of the inflate methods or pass
 * an existing tree to bind. bind checks recyclerViewGrid and then textViewBack before calling the
 * private constructor.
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

/**
 * Binds fragment_projection_grid, which requires recyclerViewGrid and textViewBack under a
 * ConstraintLayout root.
 */
public final class FragmentProjectionGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGrid;

  @NonNull
  public final TextView textViewBack;

  private FragmentProjectionGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewGrid, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.recyclerViewGrid = recyclerViewGrid;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectionGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater generates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_projection_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectionGridBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup is the only way out of this block by break, and id still holds that lookup's
    // id. If the grid exists but textViewBack does not, the message names textViewBack.
    missingId: {
      id = R.id.recyclerViewGrid;
      RecyclerView recyclerViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGrid == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // A root of another class fails this cast with ClassCastException.
      return new FragmentProjectionGridBinding((ConstraintLayout) rootView, recyclerViewGrid,
          textViewBack);
    }
    // Turns the numeric id into its resource name for a readable message. The failure is reported
    // as a NullPointerException, not as an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
