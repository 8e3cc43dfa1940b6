/*
 * Holds typed references to the views of the item_package_purchase_sale layout: a check box, an
 * inner ConstraintLayout and seven text views, including old-price, save and info-card texts,
 * under a ConstraintLayout root. Either inflate overload creates the tree and delegates to bind.
 * bind resolves all nine children by id in a fixed order and either returns a filled holder or
 * throws for the first one absent. Every field is final and set once, so an instance always points
 * at the tree it was bound from.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemPackagePurchaseSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Looked up by id as a descendant, not taken from the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewInfoCard;

  @NonNull
  public final TextView textViewOldPrice;

  @NonNull
  public final TextView textViewPackageType;

  @NonNull
  public final TextView textViewPer;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSave;

  /**
   * Reached only from bind after all nine lookups succeeded, which is why every field can be
   * marked NonNull.
   */
  private ItemPackagePurchaseSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewDetail, @NonNull TextView textViewInfoCard,
      @NonNull TextView textViewOldPrice, @NonNull TextView textViewPackageType,
      @NonNull TextView textViewPer, @NonNull TextView textViewPrice,
      @NonNull TextView textViewSave) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.mainLayout = mainLayout;
    this.textViewDetail = textViewDetail;
    this.textViewInfoCard = textViewInfoCard;
    this.textViewOldPrice = textViewOldPrice;
    this.textViewPackageType = textViewPackageType;
    this.textViewPer = textViewPer;
    this.textViewPrice = textViewPrice;
    this.textViewSave = textViewSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackagePurchaseSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagePurchaseSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root. Attaching is done by
    // hand afterwards, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_package_purchase_sale, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagePurchaseSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The order of these nine lookups decides which id the exception reports. For example, with
      // textViewOldPrice and textViewSave both absent, textViewOldPrice is named, because it is
      // checked first.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewInfoCard;
      TextView textViewInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoCard == null) {
        break missingId;
      }

      id = R.id.textViewOldPrice;
      TextView textViewOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOldPrice == null) {
        break missingId;
      }

      id = R.id.textViewPackageType;
      TextView textViewPackageType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageType == null) {
        break missingId;
      }

      id = R.id.textViewPer;
      TextView textViewPer = ViewBindings.findChildViewById(rootView, id);
      if (textViewPer == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, after every
      // child lookup has already passed.
      return new ItemPackagePurchaseSaleBinding((ConstraintLayout) rootView, checkBox, mainLayout,
          textViewDetail, textViewInfoCard, textViewOldPrice, textViewPackageType, textViewPer,
          textViewPrice, textViewSave);
    }
    // id holds whichever R.id value was assigned last before the break. For example, a layout
    // lacking only textViewSave produces a message ending with the resource name of textViewSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
