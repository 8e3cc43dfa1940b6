/*
 * Binds the views of the communication-preferences layout to typed fields, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds eight children by id and throws if any is absent; otherwise it passes them,
 * with the root, to the private constructor. An instance is therefore created only once every view
 * exists, and its fields never change afterwards.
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

public final class FragmentCommunicationPreferencesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, while the
   * child views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView although buttonRecommended below is a Button, so code using it gets only
   * TextView members without a cast.
   */
  @NonNull
  public final TextView buttonCustomize;

  @NonNull
  public final Button buttonRecommended;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private FragmentCommunicationPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCustomize, @NonNull Button buttonRecommended,
      @NonNull ImageView imageView, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewBack, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCustomize = buttonCustomize;
    this.buttonRecommended = buttonRecommended;
    this.imageView = imageView;
    this.imageViewIcon = imageViewIcon;
    this.textViewBack = textViewBack;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated without parent layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, when asked for, happens in the next step.
    // A true attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_communication_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationPreferencesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the return with id still holding the id
    // that failed. For example, if imageView is absent, buttonCustomize and buttonRecommended are
    // found, the break leaves id at R.id.imageView, and the later views are never searched.
    missingId: {
      id = R.id.buttonCustomize;
      TextView buttonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomize == null) {
        break missingId;
      }

      id = R.id.buttonRecommended;
      Button buttonRecommended = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecommended == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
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

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast is reached only after all eight lookups succeed, and it throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentCommunicationPreferencesBinding((ConstraintLayout) rootView, buttonCustomize,
          buttonRecommended, imageView, imageViewIcon, textViewBack, textViewDescription,
          textViewTitle, viewSeparator);
    }
    // getResourceName yields the full package:type/entry form, such as package:id/imageView, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
