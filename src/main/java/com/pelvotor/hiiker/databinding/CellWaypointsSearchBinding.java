/*
 * Inflates or wraps the cell_waypoints_search layout, exposing its ConstraintLayout root plus the
 * EditText editTextSearch and the ImageView imageViewClear. Each inflate overload passes the new
 * root to bind, which finds both children by id, editTextSearch first, and throws
 * NullPointerException naming the first one missing.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellWaypointsSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root; the lookup result is assigned as EditText, so a view of an
   * unrelated class under that id fails with ClassCastException.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClear;

  private CellWaypointsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewClear) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewClear = imageViewClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWaypointsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWaypointsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only provides layout parameters; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cell_waypoints_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWaypointsSearchBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      // Reached only after editTextSearch was found, so when this lookup fails, imageViewClear is
      // the id named in the error.
      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CellWaypointsSearchBinding((ConstraintLayout) rootView, editTextSearch,
          imageViewClear);
    }
    // getResourceName converts the id to a package:id/imageViewClear style name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
