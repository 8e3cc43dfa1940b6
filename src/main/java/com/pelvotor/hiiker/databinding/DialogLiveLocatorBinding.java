/*
 * Binds the live-locator dialog layout, whose root is a NestedScrollView, to typed fields for a
 * share toggle, link text, separators, two RecyclerViews and grouping ConstraintLayouts. inflate
 * builds the view tree and passes the root to bind. bind looks up the children in declaration
 * order, throws on the first required one missing, and builds an instance through the private
 * constructor. textViewShowOnMap may be null, so callers must check it before use; every other
 * field is non-null on a returned instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogLiveLocatorBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than ConstraintLayout, so getRoot returns the scroll
   * container and bind casts to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Separator and overlay fields use plain View, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View finishingTimeSeparator;

  @NonNull
  public final View iconLocationSeparator;

  @NonNull
  public final View imageViewInfo;

  @NonNull
  public final ImageView imageViewLiveLocator;

  @NonNull
  public final ImageView imageViewShare;

  /**
   * bind only finds the two RecyclerViews and sets nothing on them; any adapter or other setup is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewFinishingTime;

  @NonNull
  public final RecyclerView recyclerViewSharedWithMe;

  /**
   * shareLinkLayout, sharedLocationLayout and sharedWithMeLayout are ConstraintLayouts nested
   * under the root, so changing one's visibility affects all of its children at once.
   */
  @NonNull
  public final ConstraintLayout shareLinkLayout;

  @NonNull
  public final View shareLinkSeparator;

  @NonNull
  public final View shareLocationSeparator;

  @NonNull
  public final ConstraintLayout sharedLocationLayout;

  @NonNull
  public final ConstraintLayout sharedWithMeLayout;

  @NonNull
  public final View sharedWithMeTopSeparator;

  @NonNull
  public final TextView textViewFinishingTimeTitle;

  @NonNull
  public final TextView textViewLink;

  @NonNull
  public final TextView textViewLiveUntil;

  @NonNull
  public final TextView textViewLiveUntilTitle;

  @NonNull
  public final TextView textViewShareLinkTitle;

  @NonNull
  public final TextView textViewShareLocation;

  @NonNull
  public final TextView textViewSharedWithMeTitle;

  /**
   * This field is nullable because bind never breaks on its lookup; it holds null when the
   * inflated layout has no view with that id.
   */
  @Nullable
  public final TextView textViewShowOnMap;

  @NonNull
  public final TextView textViewViewOnMap;

  /**
   * The lookup result is assigned to SwitchCompat, so a view of another class under
   * toggleShareLocation fails with ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat toggleShareLocation;

  @NonNull
  public final View viewShare;

  @NonNull
  public final View viewTopOverlay;

  /**
   * Parameters follow the field order, and bind passes textViewShowOnMap through even when it is
   * null.
   */
  private DialogLiveLocatorBinding(@NonNull NestedScrollView rootView,
      @NonNull View finishingTimeSeparator, @NonNull View iconLocationSeparator,
      @NonNull View imageViewInfo, @NonNull ImageView imageViewLiveLocator,
      @NonNull ImageView imageViewShare, @NonNull RecyclerView recyclerViewFinishingTime,
      @NonNull RecyclerView recyclerViewSharedWithMe, @NonNull ConstraintLayout shareLinkLayout,
      @NonNull View shareLinkSeparator, @NonNull View shareLocationSeparator,
      @NonNull ConstraintLayout sharedLocationLayout, @NonNull ConstraintLayout sharedWithMeLayout,
      @NonNull View sharedWithMeTopSeparator, @NonNull TextView textViewFinishingTimeTitle,
      @NonNull TextView textViewLink, @NonNull TextView textViewLiveUntil,
      @NonNull TextView textViewLiveUntilTitle, @NonNull TextView textViewShareLinkTitle,
      @NonNull TextView textViewShareLocation, @NonNull TextView textViewSharedWithMeTitle,
      @Nullable TextView textViewShowOnMap, @NonNull TextView textViewViewOnMap,
      @NonNull SwitchCompat toggleShareLocation, @NonNull View viewShare,
      @NonNull View viewTopOverlay) {
    this.rootView = rootView;
    this.finishingTimeSeparator = finishingTimeSeparator;
    this.iconLocationSeparator = iconLocationSeparator;
    this.imageViewInfo = imageViewInfo;
    this.imageViewLiveLocator = imageViewLiveLocator;
    this.imageViewShare = imageViewShare;
    this.recyclerViewFinishingTime = recyclerViewFinishingTime;
    this.recyclerViewSharedWithMe = recyclerViewSharedWithMe;
    this.shareLinkLayout = shareLinkLayout;
    this.shareLinkSeparator = shareLinkSeparator;
    this.shareLocationSeparator = shareLocationSeparator;
    this.sharedLocationLayout = sharedLocationLayout;
    this.sharedWithMeLayout = sharedWithMeLayout;
    this.sharedWithMeTopSeparator = sharedWithMeTopSeparator;
    this.textViewFinishingTimeTitle = textViewFinishingTimeTitle;
    this.textViewLink = textViewLink;
    this.textViewLiveUntil = textViewLiveUntil;
    this.textViewLiveUntilTitle = textViewLiveUntilTitle;
    this.textViewShareLinkTitle = textViewShareLinkTitle;
    this.textViewShareLocation = textViewShareLocation;
    this.textViewSharedWithMeTitle = textViewSharedWithMeTitle;
    this.textViewShowOnMap = textViewShowOnMap;
    this.textViewViewOnMap = textViewViewOnMap;
    this.toggleShareLocation = toggleShareLocation;
    this.viewShare = viewShare;
    this.viewTopOverlay = viewTopOverlay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root rather than parent; a given
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_live_locator, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLocatorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The search order fixes which id the exception reports: if both imageViewShare and
      // viewShare are absent, the block breaks at imageViewShare, the fifth lookup, and viewShare
      // is never tried.
      id = R.id.finishingTimeSeparator;
      View finishingTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (finishingTimeSeparator == null) {
        break missingId;
      }

      id = R.id.iconLocationSeparator;
      View iconLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (iconLocationSeparator == null) {
        break missingId;
      }

      // imageViewInfo is fetched as plain View, so any view class under that id is accepted.
      id = R.id.imageViewInfo;
      View imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.imageViewLiveLocator;
      ImageView imageViewLiveLocator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiveLocator == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.recyclerViewFinishingTime;
      RecyclerView recyclerViewFinishingTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFinishingTime == null) {
        break missingId;
      }

      id = R.id.recyclerViewSharedWithMe;
      RecyclerView recyclerViewSharedWithMe = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSharedWithMe == null) {
        break missingId;
      }

      id = R.id.shareLinkLayout;
      ConstraintLayout shareLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkLayout == null) {
        break missingId;
      }

      id = R.id.shareLinkSeparator;
      View shareLinkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkSeparator == null) {
        break missingId;
      }

      id = R.id.shareLocationSeparator;
      View shareLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationSeparator == null) {
        break missingId;
      }

      id = R.id.sharedLocationLayout;
      ConstraintLayout sharedLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedLocationLayout == null) {
        break missingId;
      }

      id = R.id.sharedWithMeLayout;
      ConstraintLayout sharedWithMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithMeLayout == null) {
        break missingId;
      }

      id = R.id.sharedWithMeTopSeparator;
      View sharedWithMeTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithMeTopSeparator == null) {
        break missingId;
      }

      id = R.id.textViewFinishingTimeTitle;
      TextView textViewFinishingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinishingTimeTitle == null) {
        break missingId;
      }

      id = R.id.textViewLink;
      TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewLink == null) {
        break missingId;
      }

      id = R.id.textViewLiveUntil;
      TextView textViewLiveUntil = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveUntil == null) {
        break missingId;
      }

      id = R.id.textViewLiveUntilTitle;
      TextView textViewLiveUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveUntilTitle == null) {
        break missingId;
      }

      id = R.id.textViewShareLinkTitle;
      TextView textViewShareLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareLinkTitle == null) {
        break missingId;
      }

      id = R.id.textViewShareLocation;
      TextView textViewShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareLocation == null) {
        break missingId;
      }

      id = R.id.textViewSharedWithMeTitle;
      TextView textViewSharedWithMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSharedWithMeTitle == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      id = R.id.textViewShowOnMap;
      TextView textViewShowOnMap = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id here matters because the optional lookup above left id pointing at
      // textViewShowOnMap; a missing textViewViewOnMap must report its own name.
      id = R.id.textViewViewOnMap;
      TextView textViewViewOnMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewOnMap == null) {
        break missingId;
      }

      id = R.id.toggleShareLocation;
      SwitchCompat toggleShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (toggleShareLocation == null) {
        break missingId;
      }

      id = R.id.viewShare;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.viewTopOverlay;
      View viewTopOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewTopOverlay == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; a different root
      // throws ClassCastException here instead of the missing-view exception.
      return new DialogLiveLocatorBinding((NestedScrollView) rootView, finishingTimeSeparator,
          iconLocationSeparator, imageViewInfo, imageViewLiveLocator, imageViewShare,
          recyclerViewFinishingTime, recyclerViewSharedWithMe, shareLinkLayout, shareLinkSeparator,
          shareLocationSeparator, sharedLocationLayout, sharedWithMeLayout, sharedWithMeTopSeparator,
          textViewFinishingTimeTitle, textViewLink, textViewLiveUntil, textViewLiveUntilTitle,
          textViewShareLinkTitle, textViewShareLocation, textViewSharedWithMeTitle, textViewShowOnMap,
          textViewViewOnMap, toggleShareLocation, viewShare, viewTopOverlay);
    }
    // Reached only through a break, with id holding the required lookup that returned null;
    // getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
