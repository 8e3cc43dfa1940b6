/*
 * Binds the item_pois layout: a row with a divider, a background image, an icon image, a name and
 * a SwitchCompat toggle. inflate creates the tree and then calls bind, which resolves the five
 * children by id and hands them, with the root, to the private constructor. A caller holding an
 * already inflated row can call bind alone. Either way, every field is non-null once a binding
 * exists.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemPoisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any widget type at this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewName;

  /**
   * Typed as SwitchCompat; a layout that puts a different widget at this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat toggleButton;

  private ItemPoisBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageViewBg, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewName, @NonNull SwitchCompat toggleButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageViewBg = imageViewBg;
    this.imageViewIcon = imageViewIcon;
    this.textViewName = textViewName;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root, not parent, is the return value; parent only lends layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pois, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The first id checked, so if the divider is missing the message names it, whatever else is
      // also absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      SwitchCompat toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast happens last.
      return new ItemPoisBinding((ConstraintLayout) rootView, divider, imageViewBg, imageViewIcon,
          textViewName, toggleButton);
    }
    // getResourceName turns the id into package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
