/*
 * Gives typed access to the item_stage layout through twenty-two public view fields. mainLayout is
 * the root itself; the other twenty-one are found by ID under it. Either inflate overload creates
 * the tree detached, adds it to a parent only on request, and passes the root to bind. bind checks
 * the IDs one after another and stops at the first one that is absent, throwing a
 * NullPointerException that names it. So a binding is only ever built with every reference set.
 * The fields are final and public: callers can read and change the views, but cannot replace them.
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

public final class ItemStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, separate from the root. bind assigns whatever view has
   * this ID to this type, so the layout must declare a ConstraintLayout here or a
   * ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout addressesForAltSpurLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * The four ImageView fields are checked in bind in this same order, just after the two nested
   * layouts.
   */
  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewConnectingLine;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final ImageView imageViewMenu;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Unlike mainLayout, this is looked up by ID, so it must be a descendant of the root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout showHideCardLayout;

  /**
   * The twelve TextView fields are listed alphabetically, and bind checks them in that order.
   */
  @NonNull
  public final TextView textViewCreatePlan;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewElevation;

  @NonNull
  public final TextView textViewEndAddress;

  @NonNull
  public final TextView textViewEndAddressAltSpur;

  @NonNull
  public final TextView textViewEndTrailAddress;

  @NonNull
  public final TextView textViewHidden;

  @NonNull
  public final TextView textViewStageName;

  @NonNull
  public final TextView textViewStartAddress;

  @NonNull
  public final TextView textViewStartAddressAltSpur;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewViewMap;

  /**
   * Held as a plain View, so any view class is accepted under this ID; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSeparatorOne;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The parameter order must match the single call in bind. Many neighbouring parameters share a
   * type, so a swap would still compile and would silently bind the wrong view.
   */
  private ItemStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressesForAltSpurLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewConnectingLine, @NonNull ImageView imageViewMap,
      @NonNull ImageView imageViewMenu, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout showHideCardLayout, @NonNull TextView textViewCreatePlan,
      @NonNull TextView textViewDistance, @NonNull TextView textViewElevation,
      @NonNull TextView textViewEndAddress, @NonNull TextView textViewEndAddressAltSpur,
      @NonNull TextView textViewEndTrailAddress, @NonNull TextView textViewHidden,
      @NonNull TextView textViewStageName, @NonNull TextView textViewStartAddress,
      @NonNull TextView textViewStartAddressAltSpur, @NonNull TextView textViewTime,
      @NonNull TextView textViewViewMap, @NonNull View viewLine,
      @NonNull View viewSeparatorOne) {
    this.rootView = rootView;
    this.addressesForAltSpurLayout = addressesForAltSpurLayout;
    this.cardLayout = cardLayout;
    this.imageViewArrow = imageViewArrow;
    this.imageViewConnectingLine = imageViewConnectingLine;
    this.imageViewMap = imageViewMap;
    this.imageViewMenu = imageViewMenu;
    this.mainLayout = mainLayout;
    this.showHideCardLayout = showHideCardLayout;
    this.textViewCreatePlan = textViewCreatePlan;
    this.textViewDistance = textViewDistance;
    this.textViewElevation = textViewElevation;
    this.textViewEndAddress = textViewEndAddress;
    this.textViewEndAddressAltSpur = textViewEndAddressAltSpur;
    this.textViewEndTrailAddress = textViewEndTrailAddress;
    this.textViewHidden = textViewHidden;
    this.textViewStageName = textViewStageName;
    this.textViewStartAddress = textViewStartAddress;
    this.textViewStartAddressAltSpur = textViewStartAddressAltSpur;
    this.textViewTime = textViewTime;
    this.textViewViewMap = textViewViewMap;
    this.viewLine = viewLine;
    this.viewSeparatorOne = viewSeparatorOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching; the caller must add the returned root to a view group
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Inflating with attach set to true would return the
    // parent instead of the row root, which bind cannot use.
    View root = inflater.inflate(R.layout.item_stage, parent, false);
    if (attachToParent) {
      // Fails if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break leaves the block it still holds the ID
    // that failed.
    missingId: {
      // The lookups follow the fields' alphabetical order. For example, if both textViewTime and
      // viewLine are missing, only textViewTime is reported, because it is checked first.
      id = R.id.addressesForAltSpurLayout;
      ConstraintLayout addressesForAltSpurLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressesForAltSpurLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewConnectingLine;
      ImageView imageViewConnectingLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectingLine == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      // Does not change id and cannot break. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the six lookups before it have passed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.showHideCardLayout;
      ConstraintLayout showHideCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (showHideCardLayout == null) {
        break missingId;
      }

      // Each TextView lookup works the same way: assign id, search below the root, break on null.
      // A view of another class under the ID fails on assignment instead.
      id = R.id.textViewCreatePlan;
      TextView textViewCreatePlan = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatePlan == null) {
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

      id = R.id.textViewEndAddress;
      TextView textViewEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndAddress == null) {
        break missingId;
      }

      id = R.id.textViewEndAddressAltSpur;
      TextView textViewEndAddressAltSpur = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndAddressAltSpur == null) {
        break missingId;
      }

      id = R.id.textViewEndTrailAddress;
      TextView textViewEndTrailAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndTrailAddress == null) {
        break missingId;
      }

      id = R.id.textViewHidden;
      TextView textViewHidden = ViewBindings.findChildViewById(rootView, id);
      if (textViewHidden == null) {
        break missingId;
      }

      id = R.id.textViewStageName;
      TextView textViewStageName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStageName == null) {
        break missingId;
      }

      id = R.id.textViewStartAddress;
      TextView textViewStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartAddress == null) {
        break missingId;
      }

      id = R.id.textViewStartAddressAltSpur;
      TextView textViewStartAddressAltSpur = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartAddressAltSpur == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewViewMap;
      TextView textViewViewMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewMap == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The last lookup; passing it means all twenty-one ID searches succeeded.
      id = R.id.viewSeparatorOne;
      View viewSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOne == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout, so both fields point to
      // the same view.
      return new ItemStageBinding((ConstraintLayout) rootView, addressesForAltSpurLayout,
          cardLayout, imageViewArrow, imageViewConnectingLine, imageViewMap, imageViewMenu,
          mainLayout, showHideCardLayout, textViewCreatePlan, textViewDistance, textViewElevation,
          textViewEndAddress, textViewEndAddressAltSpur, textViewEndTrailAddress, textViewHidden,
          textViewStageName, textViewStartAddress, textViewStartAddressAltSpur, textViewTime,
          textViewViewMap, viewLine, viewSeparatorOne);
    }
    // Only the break path reaches here. The resolved name, for example one ending in
    // "id/textViewHidden", goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
