/*
 * Binds the gone-off-route warning dialog layout: a title, a description, a warning image and two
 * TextViews named as continue and turn-off buttons. inflate creates the view tree and hands its
 * root to bind. bind resolves the five children in a fixed order and throws on the first one
 * missing. The private constructor runs only from bind, so every field of a returned instance is
 * non-null.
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

public final class DialogGoneOffRouteWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonContinue and buttonTurnOff are typed as TextView, so only TextView and View methods,
   * including setOnClickListener, are available on them without a cast.
   */
  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonTurnOff;

  @NonNull
  public final ImageView imageViewWarning;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private DialogGoneOffRouteWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinue, @NonNull TextView buttonTurnOff,
      @NonNull ImageView imageViewWarning, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonTurnOff = buttonTurnOff;
    this.imageViewWarning = imageViewWarning;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoneOffRouteWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoneOffRouteWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the dialog root itself; parent, if any, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_gone_off_route_warning, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoneOffRouteWarningBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for reporting: with buttonTurnOff and textViewTitle both absent, the block
      // breaks at buttonTurnOff, and that name appears in the message.
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonTurnOff;
      TextView buttonTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonTurnOff == null) {
        break missingId;
      }

      id = R.id.imageViewWarning;
      ImageView imageViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWarning == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the inflated layout's root element is one.
      return new DialogGoneOffRouteWarningBinding((ConstraintLayout) rootView, buttonContinue,
          buttonTurnOff, imageViewWarning, textViewDescription, textViewTitle);
    }
    // Reached only through a break, with id set to the failed lookup; the resource name takes the
    // form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
