/*
 * Holds typed references to the views of the item_package_purchase layout: a check box, an inner
 * ConstraintLayout and four text views under a ConstraintLayout root. The inflate overloads build
 * the view tree and hand it to bind. bind looks up every required child by id and either builds
 * the holder or throws, naming the first id it could not find. Every reference is final, so one
 * instance stays tied to the single tree it was bound to.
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

public final class ItemPackagePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Found as a child by its own id, so this is a separate view from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewPackageType;

  @NonNull
  public final TextView textViewPer;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Only bind calls this, and only after all six lookups returned non-null, so no field is ever
   * null.
   */
  private ItemPackagePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewDetail, @NonNull TextView textViewPackageType,
      @NonNull TextView textViewPer, @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.mainLayout = mainLayout;
    this.textViewDetail = textViewDetail;
    this.textViewPackageType = textViewPackageType;
    this.textViewPer = textViewPer;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while
    // attachToRoot stays false so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_package_purchase, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagePurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      // Lookups run in a fixed order, so if both checkBox and textViewPrice are absent, the
      // exception names checkBox.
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

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all six children were found.
      return new ItemPackagePurchaseBinding((ConstraintLayout) rootView, checkBox, mainLayout,
          textViewDetail, textViewPackageType, textViewPer, textViewPrice);
    }
    // Example: if textViewPer is the first absent view, id still holds R.id.textViewPer, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
