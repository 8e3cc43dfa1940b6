/*
 * Binds the item_category layout: a ConstraintLayout root with an image view and a text view.
 * inflate builds the views from the layout and passes the root to bind. bind finds both children
 * by id and wraps them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

@SuppressWarnings("unused")
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewProPlus;

  @NonNull
  public final TextView textViewTabName;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewProPlus, @NonNull TextView textViewTabName) {
    this.rootView = rootView;
    this.imageViewProPlus = imageViewProPlus;
    this.textViewTabName = textViewTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself; when attachToParent is true the root is added to
    // parent below, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageViewProPlus is checked first, so it is the one named when both children are missing.
    missingId: {
      id = R.id.imageViewProPlus;
      ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlus == null) {
        break missingId;
      }

      id = R.id.textViewTabName;
      TextView textViewTabName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabName == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A wrong root type with a missing child
      // therefore reports the missing id, not a ClassCastException.
      return new ItemCategoryBinding((ConstraintLayout) rootView, imageViewProPlus, textViewTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
