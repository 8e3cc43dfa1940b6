/*
 * Binds the item_community_hikes layout: a ConstraintLayout root holding two Guidelines, several
 * ImageViews including a CircleImageView, and seven TextViews. inflate builds the tree and hands
 * its root to bind. bind resolves each child in field order and assigns mainLayout straight from
 * the root. It then passes all of them to the private constructor. Every public field is therefore
 * non-null once an instance exists, and any lookup failure throws before construction, naming the
 * first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommunityHikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final CircleImageView imageViewUser;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot(), not to a child view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView mapView;

  @NonNull
  public final TextView textViewDateLocation;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewType;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ItemCommunityHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewGradient, @NonNull CircleImageView imageViewUser,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView mapView,
      @NonNull TextView textViewDateLocation, @NonNull TextView textViewDistance,
      @NonNull TextView textViewElevation, @NonNull TextView textViewName,
      @NonNull TextView textViewTime, @NonNull TextView textViewType,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewGradient = imageViewGradient;
    this.imageViewUser = imageViewUser;
    this.mainLayout = mainLayout;
    this.mapView = mapView;
    this.textViewDateLocation = textViewDateLocation;
    this.textViewDistance = textViewDistance;
    this.textViewElevation = textViewElevation;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
    this.textViewType = textViewType;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root rather than parent, which bind needs.
    // parent still supplies layout params, and addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_community_hikes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHikesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order. If both imageViewUser and mapView are absent, the lookups stop
      // at imageViewUser and only that name is reported.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      // findChildViewById is generic, so if the view with this id is not a CircleImageView, the
      // assignment throws ClassCastException instead of returning null.
      CircleImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      // No lookup here: mainLayout is the root itself, so id is left unchanged. A root of the
      // wrong type fails at this cast before mapView is searched.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.mapView;
      ImageView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textViewDateLocation;
      TextView textViewDateLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateLocation == null) {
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

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The root cast already succeeded at mainLayout, so this call cannot fail once every lookup
      // has passed.
      return new ItemCommunityHikesBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imageViewGradient, imageViewUser, mainLayout, mapView, textViewDateLocation,
          textViewDistance, textViewElevation, textViewName, textViewTime, textViewType,
          textViewUserName);
    }
    // getResourceName turns the stored int into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
