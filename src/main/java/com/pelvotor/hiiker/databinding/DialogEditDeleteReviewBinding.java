/*
 * Binds the dialog_edit_delete_review layout, whose root is a PullDownLayout, to typed fields:
 * edit and delete buttons and a top view. inflate builds the tree and delegates to bind, which
 * resolves each child by ID and null-checks it. The instance is constructed only after all three
 * lookups succeed, and the root is also exposed as pullLayout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class DialogEditDeleteReviewBinding implements ViewBinding {
  @NonNull
  private final PullDownLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonEdit;

  /**
   * Refers to the same object as rootView, so getRoot() and pullLayout can be used
   * interchangeably.
   */
  @NonNull
  public final PullDownLayout pullLayout;

  @NonNull
  public final View viewTop;

  private DialogEditDeleteReviewBinding(@NonNull PullDownLayout rootView,
      @NonNull Button buttonDelete, @NonNull Button buttonEdit, @NonNull PullDownLayout pullLayout,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.pullLayout = pullLayout;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public PullDownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDeleteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDeleteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_delete_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDeleteReviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      // pullLayout is the root itself rather than a child, so it needs no lookup or null check;
      // the cast throws ClassCastException if the layout root is not a PullDownLayout.
      PullDownLayout pullLayout = (PullDownLayout) rootView;

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogEditDeleteReviewBinding((PullDownLayout) rootView, buttonDelete, buttonEdit,
          pullLayout, viewTop);
    }
    // Only reached through a break; id names the failing lookup, which can be buttonDelete,
    // buttonEdit or viewTop, but never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
