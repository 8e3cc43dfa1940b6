/*
 * Binds an empty-state layout with a button, two images and a title and subtitle text. inflate
 * builds the view tree from the layout resource and passes its root to bind; bind checks each
 * child by id, and getRoot returns the ConstraintLayout. A missing child stops bind with an
 * exception that names it.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed so the screen can attach its own click handling; this class sets no listeners.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewWifi;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  private LayoutNoDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageViewBg, @NonNull ImageView imageViewWifi,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imageViewBg = imageViewBg;
    this.imageViewWifi = imageViewWifi;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind's argument as the layout root rather than the parent;
    // when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Checks run in field order, button first; on the first null the break jumps past the return
    // to the error path.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewWifi;
      ImageView imageViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifi == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Every child is already non-null here; the cast requires the layout root to be a
      // ConstraintLayout.
      return new LayoutNoDataBinding((ConstraintLayout) rootView, button, imageViewBg,
          imageViewWifi, textViewSubTitle, textViewTitle);
    }
    // For example, a layout missing imageViewWifi leaves id at R.id.imageViewWifi, giving a
    // message ending in package:id/imageViewWifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
