/*
 * Binds one item_quick_action_actions_list view, exposing the RecyclerView and title TextView it
 * contains. The inflate overloads inflate the layout and delegate to bind, which requires both
 * children and a ConstraintLayout root before building an instance, throwing otherwise.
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

public final class ItemQuickActionActionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view itself is bound here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerviewActions;

  @NonNull
  public final TextView textViewTitle;

  private ItemQuickActionActionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewActions, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerviewActions = recyclerviewActions;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickActionActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickActionActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; a non-null parent
    // still supplies its layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_quick_action_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickActionActionsListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // When the recycler is missing, the break leaves id at R.id.recyclerviewActions and
    // textViewTitle is never searched for.
    missingId: {
      id = R.id.recyclerviewActions;
      RecyclerView recyclerviewActions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewActions == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemQuickActionActionsListBinding((ConstraintLayout) rootView,
          recyclerviewActions, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
