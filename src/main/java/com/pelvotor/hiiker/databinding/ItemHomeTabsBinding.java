/*
 * Binds the item_home_tabs layout: a tab label and two marker views, all found under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind resolves the
 * label, then the selected marker, then the unselected marker. It stops at the first missing view
 * and throws with that view's resource name.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemHomeTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTabName;

  /**
   * Typed as plain View, so any view class under this id binds; the same holds for viewUnselected.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private ItemHomeTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTabName, @NonNull View viewSelected,
      @NonNull View viewUnselected) {
    this.rootView = rootView;
    this.textViewTabName = textViewTabName;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the layout root is returned; it is added to parent below
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips construction, and id keeps the value of the lookup that
    // returned null.
    missingId: {
      id = R.id.textViewTabName;
      TextView textViewTabName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabName == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.viewUnselected;
      View viewUnselected = ViewBindings.findChildViewById(rootView, id);
      if (viewUnselected == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new ItemHomeTabsBinding((ConstraintLayout) rootView, textViewTabName, viewSelected,
          viewUnselected);
    }
    // With viewSelected missing, for instance, id is R.id.viewSelected, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
