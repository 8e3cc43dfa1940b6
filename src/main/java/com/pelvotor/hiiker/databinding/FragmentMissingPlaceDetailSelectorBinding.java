/*
 * Gives callers typed references into the fragment_missing_place_detail_selector view tree,
 * including a floating action button from the Material library. inflate creates the tree, attaches
 * it only on request, and passes it to bind. bind resolves the four children in declaration order
 * and builds the holder through the private constructor. Otherwise it throws with the resource
 * name of the first child it could not find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvotor.hiiker.R;

/**
 * Binds fragment_missing_place_detail_selector, which requires backFab, progressBar, recyclerView
 * and submitButton under a ConstraintLayout root.
 */
public final class FragmentMissingPlaceDetailSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a Material FloatingActionButton, so the view with this id must be that class or a
   * subclass. The generic result of findChildViewById is cast to it at the assignment in bind.
   */
  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitButton;

  private FragmentMissingPlaceDetailSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissingPlaceDetailSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissingPlaceDetailSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_missing_place_detail_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingPlaceDetailSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order backFab, progressBar, recyclerView, submitButton, and that order
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; anything else throws ClassCastException
      // even though all four lookups succeeded.
      return new FragmentMissingPlaceDetailSelectorBinding((ConstraintLayout) rootView, backFab,
          progressBar, recyclerView, submitButton);
    }
    // Example: if both progressBar and submitButton are absent, the break after progressBar leaves
    // id at R.id.progressBar, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
