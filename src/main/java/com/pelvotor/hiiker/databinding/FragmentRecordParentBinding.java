/*
 * Wraps the fragment_record_parent layout, holding its root and its one required child, a
 * FragmentContainerView. The inflate methods build that layout and pass the root to bind, which
 * confirms the child exists before creating the object.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_record_parent, which requires recordingParentNavController under a
 * ConstraintLayout root.
 */
public final class FragmentRecordParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView recordingParentNavController;

  private FragmentRecordParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView recordingParentNavController) {
    this.rootView = rootView;
    this.recordingParentNavController = recordingParentNavController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordParentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's parent-dependent layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_record_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, leaving this block by break always leaves id equal to
      // R.id.recordingParentNavController.
      id = R.id.recordingParentNavController;
      FragmentContainerView recordingParentNavController = ViewBindings.findChildViewById(rootView, id);
      if (recordingParentNavController == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when the child was
      // found.
      return new FragmentRecordParentBinding((ConstraintLayout) rootView,
          recordingParentNavController);
    }
    // Produces the resource name of the container's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
