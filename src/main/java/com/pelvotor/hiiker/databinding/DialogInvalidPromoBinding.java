/*
 * Binds the invalid-promo dialog layout, holding a Button and a TextView under its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind, which finds both
 * children and throws an exception naming the first one absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogInvalidPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textview;

  private DialogInvalidPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the dialog root rather than parent.
    View root = inflater.inflate(R.layout.dialog_invalid_promo, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidPromoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // This view is checked only after buttonOk is found, so a layout missing both views reports
      // buttonOk.
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogInvalidPromoBinding((ConstraintLayout) rootView, buttonOk, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
