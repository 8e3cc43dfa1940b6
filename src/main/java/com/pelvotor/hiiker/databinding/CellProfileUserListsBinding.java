/*
 * Binds the cell_profile_user_lists layout, whose only required child is a RecyclerView kept
 * beside the root ConstraintLayout. inflate creates the tree and passes its root to bind. bind
 * throws NullPointerException naming the id if the RecyclerView is absent, and otherwise builds
 * the binding.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellProfileUserListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUserLists;

  private CellProfileUserListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewUserLists) {
    this.rootView = rootView;
    this.recyclerViewUserLists = recyclerViewUserLists;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileUserListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root that bind expects,
    // even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.cell_profile_user_lists, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileUserListsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single required view the labelled block has one exit, so any thrown message can only
    // name recyclerViewUserLists.
    missingId: {
      id = R.id.recyclerViewUserLists;
      RecyclerView recyclerViewUserLists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserLists == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CellProfileUserListsBinding((ConstraintLayout) rootView, recyclerViewUserLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
