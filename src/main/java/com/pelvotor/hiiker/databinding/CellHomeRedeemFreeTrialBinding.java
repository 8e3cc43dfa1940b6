/*
 * Binds the cell_home_redeem_free_trial layout: an ImageView and a CardView inside a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds both views by id and
 * throws, naming the first one absent. Every returned binding therefore has both views set.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellHomeRedeemFreeTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFreeTrial;

  /**
   * Typed as CardView, so the view under this id must be a CardView or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final CardView redeemFreeTrial;

  private CellHomeRedeemFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFreeTrial, @NonNull CardView redeemFreeTrial) {
    this.rootView = rootView;
    this.imageViewFreeTrial = imageViewFreeTrial;
    this.redeemFreeTrial = redeemFreeTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeRedeemFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeRedeemFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the addView below attaches the root when asked and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.cell_home_redeem_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeRedeemFreeTrialBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Looked up before the card, so with both absent the error names imageViewFreeTrial.
      id = R.id.imageViewFreeTrial;
      ImageView imageViewFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFreeTrial == null) {
        break missingId;
      }

      id = R.id.redeemFreeTrial;
      CardView redeemFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (redeemFreeTrial == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new CellHomeRedeemFreeTrialBinding((ConstraintLayout) rootView, imageViewFreeTrial,
          redeemFreeTrial);
    }
    // Converts the int id to its resource name for the message, for example one ending in
    // id/redeemFreeTrial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
