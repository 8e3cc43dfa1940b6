/*
 * Binds a popup menu layout whose only required child is a RecyclerView inside a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind, which finds the list by id or throws
 * with its resource name. The caller then sets up the list through the field and places getRoot on
 * screen.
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

public final class LayoutPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class sets no adapter or layout manager, so the caller must supply both before the list
   * shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewPopupMenu;

  private LayoutPopupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPopupMenu) {
    this.rootView = rootView;
    this.recyclerViewPopupMenu = recyclerViewPopupMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind receives the layout root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMenuBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.recyclerViewPopupMenu;
      RecyclerView recyclerViewPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPopupMenu == null) {
        break missingId;
      }

      // Reached only when the list view was found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new LayoutPopupMenuBinding((ConstraintLayout) rootView, recyclerViewPopupMenu);
    }
    // With a single lookup, id is always R.id.recyclerViewPopupMenu when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
