/*
 * Wraps the item_waypoint_details_buttons layout in a binding with typed, non-null references to
 * an icon image, a text view and the root. inflate builds the layout and hands the root to bind.
 * bind looks up imageViewIcon first and textViewName second, casting the root to fill mainLayout
 * in between. If a lookup fails, bind throws with the name of the first missing id, so a returned
 * binding always has every field filled.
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

public final class ItemWaypointDetailsButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * The same object as the private root, filled by casting in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  private ItemWaypointDetailsButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointDetailsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointDetailsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than passed here, so inflate returns
    // the item root that bind searches, and a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_waypoint_details_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointDetailsButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // Cast rather than looked up; this throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemWaypointDetailsButtonsBinding((ConstraintLayout) rootView, imageViewIcon,
          mainLayout, textViewName);
    }
    // For example, a layout without textViewName leaves id at R.id.textViewName, which resolves to
    // package:id/textViewName in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
