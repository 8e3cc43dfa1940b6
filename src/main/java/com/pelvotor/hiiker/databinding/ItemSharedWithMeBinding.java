/*
 * Binds the item_shared_with_me layout: a round profile image, two text views, a SwitchCompat and
 * the root ConstraintLayout. Inflation goes through the three-argument inflate. It creates the
 * tree detached, adds it to the parent only when asked, and then calls bind. bind resolves each
 * child by ID in a fixed order. It either returns a fully filled, unchangeable binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSharedWithMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the layout must declare that class under this ID. Otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewProfilePicture;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewLiveUntil;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final SwitchCompat toggleShareLocation;

  private ItemSharedWithMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageViewProfilePicture, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewLiveUntil, @NonNull TextView textViewName,
      @NonNull SwitchCompat toggleShareLocation) {
    this.rootView = rootView;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.mainLayout = mainLayout;
    this.textViewLiveUntil = textViewLiveUntil;
    this.textViewName = textViewName;
    this.toggleShareLocation = toggleShareLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedWithMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedWithMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shared_with_me, parent, false);
    // Nothing here checks parent for null, so attachToParent must be false whenever parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedWithMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing its result, which lets the code after the block report
    // exactly which lookup failed.
    missingId: {
      id = R.id.imageViewProfilePicture;
      CircleImageView imageViewProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePicture == null) {
        break missingId;
      }

      // No lookup happens here because mainLayout is the root itself, so this step can never break
      // out of the block.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewLiveUntil;
      TextView textViewLiveUntil = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveUntil == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.toggleShareLocation;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException on assignment, not with the null check.
      SwitchCompat toggleShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (toggleShareLocation == null) {
        break missingId;
      }

      return new ItemSharedWithMeBinding((ConstraintLayout) rootView, imageViewProfilePicture,
          mainLayout, textViewLiveUntil, textViewName, toggleShareLocation);
    }
    // Reached only through a break; the success path returns inside the block. The name, for
    // example one ending in "id/textViewLiveUntil", is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
