/*
 * Binds the item_map_layers_info layout, a ConstraintLayout holding logo and preview images, name
 * and description texts and a separator view. inflate creates the layout and passes its root to
 * bind. bind resolves all five children by id, one after another, and throws a
 * NullPointerException naming the first missing id, so the resulting fields are all non-null.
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

public final class ItemMapLayersInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewSeparator;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ItemMapLayersInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewPreview,
      @NonNull TextView textViewDescription, @NonNull TextView textViewName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.imageViewPreview = imageViewPreview;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapLayersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapLayersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root even when a parent is given;
    // parent then only shapes layout parameters. If attachment was requested, the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_map_layers_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapLayersInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null exits this block. For example, if
    // imageViewPreview is missing, imageViewLogo is found, id becomes R.id.imageViewPreview, and
    // the three later lookups are skipped, so the message names imageViewPreview alone.
    missingId: {
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMapLayersInfoBinding((ConstraintLayout) rootView, imageViewLogo,
          imageViewPreview, textViewDescription, textViewName, viewSeparator);
    }
    // id is the last lookup tried, which is the one that failed, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
