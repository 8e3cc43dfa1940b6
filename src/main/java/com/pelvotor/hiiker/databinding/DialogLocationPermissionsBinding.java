/*
 * Binds the dialog_location_permissions layout to typed fields: a button, a background image and
 * three text views under a ConstraintLayout root. inflate builds the tree from the layout and
 * routes it through bind. bind resolves each child by id in a fixed order and throws as soon as
 * one is absent, so a returned binding never holds a null view. Callers reach the root through
 * getRoot and the children through the public final fields.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * The view fields are final and set once in the private constructor, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class DialogLocationPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAllow;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final TextView textViewDeny;

  @NonNull
  public final TextView textviewFeatures;

  @NonNull
  public final TextView textviewTitle;

  private DialogLocationPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAllow, @NonNull ImageView imageViewBg,
      @NonNull TextView textViewDeny, @NonNull TextView textviewFeatures,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
    this.imageViewBg = imageViewBg;
    this.textViewDeny = textViewDeny;
    this.textviewFeatures = textviewFeatures;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is not
    // attached; the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Checks run in field order and each one sets id first, so the message names the first absent
    // view. For example, if buttonAllow is found but imageViewBg is not, id still holds
    // R.id.imageViewBg when the block exits.
    missingId: {
      id = R.id.buttonAllow;
      Button buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textViewDeny;
      TextView textViewDeny = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeny == null) {
        break missingId;
      }

      id = R.id.textviewFeatures;
      TextView textviewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textviewFeatures == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogLocationPermissionsBinding((ConstraintLayout) rootView, buttonAllow,
          imageViewBg, textViewDeny, textviewFeatures, textviewTitle);
    }
    // getResourceName turns the int id into its full resource name, resolved through the root's
    // own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
