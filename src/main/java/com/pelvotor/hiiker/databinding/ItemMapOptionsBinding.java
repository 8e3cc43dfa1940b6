/*
 * Binds the item_map_options layout: three image views, a name text and a divider, all children of
 * a ConstraintLayout root. inflate creates the layout and forwards its root to bind. bind looks up
 * the five children by id and throws a NullPointerException naming the first one missing. The root
 * is exposed twice, through getRoot and through mainLayout.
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

public final class ItemMapOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCircle;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewProPlus;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewDivider;

  private ItemMapOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCircle, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewProPlus, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewCircle = imageViewCircle;
    this.imageViewIcon = imageViewIcon;
    this.imageViewProPlus = imageViewProPlus;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. When attachToParent
    // is true, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_map_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup exits here with id naming it. For example, a missing imageViewIcon
    // ends the search right after imageViewCircle, leaving id as R.id.imageViewIcon for the
    // message.
    missingId: {
      id = R.id.imageViewCircle;
      ImageView imageViewCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCircle == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewProPlus;
      ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlus == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id, so this step never sets id and cannot reach
      // the missing-view path. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Both rootView and mainLayout receive the same root view here.
      return new ItemMapOptionsBinding((ConstraintLayout) rootView, imageViewCircle, imageViewIcon,
          imageViewProPlus, mainLayout, textViewName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
