/*
 * Holds typed references to the views of the item_packages_settings layout: an icon, a name text
 * and a separator under a ConstraintLayout root. The inflate overloads produce the tree and call
 * bind. bind finds the three children by id and reuses the root itself as mainLayout, failing with
 * the first missing id.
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

public final class ItemPackagesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Called only by bind, which passes the same object as both rootView and mainLayout.
   */
  private ItemPackagesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackagesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens below, so root is always the
    // inflated view.
    View root = inflater.inflate(R.layout.item_packages_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagesSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // No lookup for mainLayout: it is the root itself. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before textViewName is even searched.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Last lookup, so a layout missing both textViewName and viewSeparator reports textViewName.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ItemPackagesSettingsBinding((ConstraintLayout) rootView, imageViewIcon, mainLayout,
          textViewName, viewSeparator);
    }
    // Only the three looked-up ids can reach here, never mainLayout, since that one comes from the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
