/*
 * Gives typed access to the four child views of one item_purchases_history row: an image and three
 * text views. Both inflate overloads end in bind, which searches the root for each child by id in
 * a fixed order and either returns a fully populated binding or throws naming the first missing
 * id. getRoot hands back the top ConstraintLayout so a caller can place the row in its container.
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

public final class ItemPurchasesHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewRenewalDate;

  @NonNull
  public final TextView textViewStartedAt;

  @NonNull
  public final TextView textViewSubscriptionName;

  /**
   * Reached only from bind once all four lookups have succeeded.
   */
  private ItemPurchasesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textViewRenewalDate,
      @NonNull TextView textViewStartedAt, @NonNull TextView textViewSubscriptionName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewRenewalDate = textViewRenewalDate;
    this.textViewStartedAt = textViewStartedAt;
    this.textViewSubscriptionName = textViewSubscriptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchases_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasesHistoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // Order matters for the error only: if both textViewStartedAt and textViewSubscriptionName are
    // missing, the break happens at textViewStartedAt and that id is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewRenewalDate;
      TextView textViewRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRenewalDate == null) {
        break missingId;
      }

      id = R.id.textViewStartedAt;
      TextView textViewStartedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartedAt == null) {
        break missingId;
      }

      id = R.id.textViewSubscriptionName;
      TextView textViewSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubscriptionName == null) {
        break missingId;
      }

      return new ItemPurchasesHistoryBinding((ConstraintLayout) rootView, imageView,
          textViewRenewalDate, textViewStartedAt, textViewSubscriptionName);
    }
    // getResourceName turns the integer held in id into the resource's readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
