/*
 * Binds dialog_promo_code, whose root is a PullDownLayout holding a redeem button and a promo text
 * field. bind finds buttonRedeem and then editTextPromo beneath the root, and throws naming the
 * first one absent. The root itself is not looked up by ID but taken as it is, cast to
 * PullDownLayout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

/**
 * Binds dialog_promo_code, which requires buttonRedeem and editTextPromo under a PullDownLayout
 * root; pullLayout is that root.
 */
public final class DialogPromoCodeBinding implements ViewBinding {
  @NonNull
  private final PullDownLayout rootView;

  @NonNull
  public final Button buttonRedeem;

  @NonNull
  public final EditText editTextPromo;

  /**
   * Refers to the very same object as rootView; both come from a cast of the one root view.
   */
  @NonNull
  public final PullDownLayout pullLayout;

  private DialogPromoCodeBinding(@NonNull PullDownLayout rootView, @NonNull Button buttonRedeem,
      @NonNull EditText editTextPromo, @NonNull PullDownLayout pullLayout) {
    this.rootView = rootView;
    this.buttonRedeem = buttonRedeem;
    this.editTextPromo = editTextPromo;
    this.pullLayout = pullLayout;
  }

  @Override
  @NonNull
  public PullDownLayout getRoot() {
    // Returns the PullDownLayout type rather than a plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the PullDownLayout root and not
    // parent.
    View root = inflater.inflate(R.layout.dialog_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // If buttonRedeem is missing, editTextPromo is never checked and the error names buttonRedeem.
    missingId: {
      id = R.id.buttonRedeem;
      Button buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.editTextPromo;
      EditText editTextPromo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPromo == null) {
        break missingId;
      }

      // No lookup is needed because the root is the pull layout. A root that is not a
      // PullDownLayout fails with ClassCastException, but only after both children were found.
      PullDownLayout pullLayout = (PullDownLayout) rootView;

      return new DialogPromoCodeBinding((PullDownLayout) rootView, buttonRedeem, editTextPromo,
          pullLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
