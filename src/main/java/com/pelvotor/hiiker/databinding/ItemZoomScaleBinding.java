/*
 * Wraps the item_zoom_scale layout, a ConstraintLayout root with one TextView exposed as
 * textViewTabName. inflate creates the tree and calls bind, which finds the text view by id or
 * throws a NullPointerException naming the id.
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

public final class ItemZoomScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTabName;

  private ItemZoomScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTabName) {
    this.rootView = rootView;
    this.textViewTabName = textViewTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoomScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoomScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends the root its layout params while attach stays false. addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zoom_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoomScaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, textViewTabName is the only id that can be reported on a break.
    missingId: {
      id = R.id.textViewTabName;
      TextView textViewTabName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabName == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout.
      return new ItemZoomScaleBinding((ConstraintLayout) rootView, textViewTabName);
    }
    // The message ends with the full resource name, here com.pelvotor.hiiker:id/textViewTabName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
