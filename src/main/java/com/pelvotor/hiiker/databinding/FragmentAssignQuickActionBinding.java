/*
 * Wraps an inflated view tree and exposes its info image, list and cancel text as typed fields.
 * The inflate overloads build the tree from the layout and pass its root to bind. bind resolves
 * the three views by id in a fixed order and fails on the first one not found.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_assign_quick_action, which requires imageViewInfo, recyclerView and
 * textViewCancel under a ConstraintLayout root.
 */
public final class FragmentAssignQuickActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCancel;

  private FragmentAssignQuickActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewInfo, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.imageViewInfo = imageViewInfo;
    this.recyclerView = recyclerView;
    this.textViewCancel = textViewCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentAssignQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for it without attaching.
    // The addView below attaches only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_assign_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignQuickActionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still names the missing view. If
    // imageViewInfo is found but recyclerView is not, the message reports recyclerView and
    // textViewCancel is never searched.
    missingId: {
      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      return new FragmentAssignQuickActionBinding((ConstraintLayout) rootView, imageViewInfo,
          recyclerView, textViewCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
