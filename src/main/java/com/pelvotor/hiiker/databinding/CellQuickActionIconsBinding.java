/*
 * Binds the cell_quick_action_icons layout to its root ConstraintLayout, a RecyclerView and a
 * title TextView. Each inflate overload inflates the layout unattached, attaches it to the parent
 * if asked, and then calls bind. bind resolves the two children by id and throws
 * NullPointerException naming the first missing one, or else returns the filled binding.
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

public final class CellQuickActionIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewIcons;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind with views already known to be non-null.
   */
  private CellQuickActionIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewIcons, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewIcons = recyclerViewIcons;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuickActionIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuickActionIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root that bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.cell_quick_action_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuickActionIconsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerViewIcons;
      RecyclerView recyclerViewIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIcons == null) {
        break missingId;
      }

      // R.id.textViewTitle is one app-wide id that other bindings here also use; the lookup is
      // confined to this root's children, so views in other layouts do not match.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new CellQuickActionIconsBinding((ConstraintLayout) rootView, recyclerViewIcons,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
