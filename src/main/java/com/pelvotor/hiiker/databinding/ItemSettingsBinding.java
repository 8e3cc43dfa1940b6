/*
 * Holds typed references to the views of the item_settings layout, so callers do not have to look
 * views up by ID again and again. Either inflate overload builds the view tree, adds it to a
 * parent if asked, and passes the root to bind. bind finds four children by ID and wraps the root.
 * If a child is absent, bind throws a NullPointerException that names the first one it could not
 * find. The instance never changes after construction, and mainLayout and the root are the same
 * ConstraintLayout object.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewNext;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewSeparator;

  private ItemSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewNext,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewNext = imageViewNext;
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
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached, and no parent is available to turn its XML layout
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, so bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break out of this labeled block reports the first
    // view that was not found. Reordering the lookups changes which ID the message names.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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

      return new ItemSettingsBinding((ConstraintLayout) rootView, imageViewIcon, imageViewNext,
          mainLayout, textViewName, viewSeparator);
    }
    // Turns the numeric ID into its resource name, for example one ending in "id/imageViewNext",
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
