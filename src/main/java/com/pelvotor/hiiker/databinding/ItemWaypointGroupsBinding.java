/*
 * Wraps the item_waypoint_groups layout in a binding with typed references to an add control, a
 * check image, a name text view and the root. inflate builds the layout and passes the root to
 * bind. bind looks up imageViewAdd, then imageViewChecked, then textViewName, casting the root for
 * mainLayout along the way. It either builds the binding with all fields non-null or throws naming
 * the first id it could not find.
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

public final class ItemWaypointGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View despite its name, so the lookup accepts any view class under that id,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View imageViewAdd;

  @NonNull
  public final ImageView imageViewChecked;

  /**
   * The same object as the private root, filled by casting in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  private ItemWaypointGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull View imageViewAdd,
      @NonNull ImageView imageViewChecked, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewAdd = imageViewAdd;
    this.imageViewChecked = imageViewChecked;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind. Attaching happens only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waypoint_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointGroupsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageViewAdd;
      View imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.imageViewChecked;
      ImageView imageViewChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecked == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; no lookup is needed since
      // the root is the layout itself.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemWaypointGroupsBinding((ConstraintLayout) rootView, imageViewAdd,
          imageViewChecked, mainLayout, textViewName);
    }
    // id names the failing lookup, for example R.id.imageViewChecked, resolving to
    // package:id/imageViewChecked, when only the add view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
