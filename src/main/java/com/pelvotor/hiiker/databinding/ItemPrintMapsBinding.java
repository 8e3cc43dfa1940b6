/*
 * Wraps one inflated item_print_maps row so callers reach its checkbox, two images, three text
 * views and separator through typed final fields. Either inflate overload inflates the layout and
 * hands its root to bind, which finds each required child, casts the root to ConstraintLayout and
 * builds the instance through the private constructor. A missing child makes bind throw instead of
 * returning a partial binding, so every public field is non-null once an instance exists.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemPrintMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final ImageView imageViewMap;

  /**
   * Same object as rootView, not a child: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView textViewDateSize;

  @NonNull
  public final TextView textViewStyle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ItemPrintMapsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageViewDownload, @NonNull ImageView imageViewMap,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView textViewDateSize,
      @NonNull TextView textViewStyle, @NonNull TextView textViewTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageViewDownload = imageViewDownload;
    this.imageViewMap = imageViewMap;
    this.mainConstraintLayout = mainConstraintLayout;
    this.textViewDateSize = textViewDateSize;
    this.textViewStyle = textViewStyle;
    this.textViewTitle = textViewTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even with a parent, which then only supplies layout params; attaching is
    // left to the check below so root is the inflated view that bind needs.
    View root = inflater.inflate(R.layout.item_print_maps, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintMapsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // Lookups run in field order, so with both checkBox and textViewTitle absent the break happens
    // at checkBox and only that id is reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      // No lookup or check here; the cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewDateSize;
      TextView textViewDateSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateSize == null) {
        break missingId;
      }

      id = R.id.textViewStyle;
      TextView textViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStyle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ItemPrintMapsBinding((ConstraintLayout) rootView, checkBox, imageViewDownload,
          imageViewMap, mainConstraintLayout, textViewDateSize, textViewStyle, textViewTitle,
          viewSeparator);
    }
    // getResourceName turns the integer id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
