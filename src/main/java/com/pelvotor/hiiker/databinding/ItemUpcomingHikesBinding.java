/*
 * Wraps the item_upcoming_hikes layout in a binding with typed, non-null references to a round
 * image, five text views, a plain view and the root. inflate builds the layout and passes the new
 * root to bind. bind looks up seven child ids in order, then either constructs the binding or
 * throws naming the first id it could not find. The root ConstraintLayout is reachable through
 * both getRoot and mainLayout, which hold the same object.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUpcomingHikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final View view;

  private ItemUpcomingHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageView, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewDate, @NonNull TextView textViewDistance,
      @NonNull TextView textViewElevation, @NonNull TextView textViewName,
      @NonNull TextView textViewTime, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.textViewDate = textViewDate;
    this.textViewDistance = textViewDistance;
    this.textViewElevation = textViewElevation;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingHikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root rather than the parent, which bind needs in
    // order to search the right tree.
    View root = inflater.inflate(R.layout.item_upcoming_hikes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingHikesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; this throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewElevation;
      TextView textViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevation == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.view;
      // The last lookup; reaching the constructor below means all seven children were found.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemUpcomingHikesBinding((ConstraintLayout) rootView, imageView, mainLayout,
          textViewDate, textViewDistance, textViewElevation, textViewName, textViewTime, view);
    }
    // id still holds whichever id failed, and getResourceName turns it into its full
    // package:id/entry name, for example package:id/textViewTime when that view is the one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
