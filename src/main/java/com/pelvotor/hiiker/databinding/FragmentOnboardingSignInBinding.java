/*
 * Gives a sign-in screen typed, ready-made references to the views of its layout, so the screen
 * does not look them up one by one. An instance comes from one of two routes: an inflate overload,
 * which builds the layout and then calls bind, or a direct call to bind with a root inflated
 * elsewhere. bind looks up each required child by resource ID in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find. If all are found, it passes them to
 * the private constructor, so none of the public view fields of a returned instance is null.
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

public final class FragmentOnboardingSignInBinding implements ViewBinding {
  /**
   * The layout root stays private and is reached only through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonApple;

  /**
   * Unlike buttonApple and buttonMail, this entry is a ConstraintLayout container rather than a
   * TextView, so it has no text property of its own to set.
   */
  @NonNull
  public final ConstraintLayout buttonGoogle;

  @NonNull
  public final TextView buttonMail;

  @NonNull
  public final ImageView imageViewGoogle;

  @NonNull
  public final TextView textViewGoogleServices;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final TextView textViewSubtext;

  @NonNull
  public final TextView textViewTermsOfUse;

  @NonNull
  public final TextView textViewTitle;

  private FragmentOnboardingSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonApple, @NonNull ConstraintLayout buttonGoogle,
      @NonNull TextView buttonMail, @NonNull ImageView imageViewGoogle,
      @NonNull TextView textViewGoogleServices, @NonNull TextView textViewOr,
      @NonNull TextView textViewSubtext, @NonNull TextView textViewTermsOfUse,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonApple = buttonApple;
    this.buttonGoogle = buttonGoogle;
    this.buttonMail = buttonMail;
    this.imageViewGoogle = imageViewGoogle;
    this.textViewGoogleServices = textViewGoogleServices;
    this.textViewOr = textViewOr;
    this.textViewSubtext = textViewSubtext;
    this.textViewTermsOfUse = textViewTermsOfUse;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static FragmentOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without adding the view. The explicit addView below is then the only place where
    // attachment happens.
    View root = inflater.inflate(R.layout.fragment_onboarding_sign_in, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, yet it is dereferenced here, so a caller that asks for
      // attachment must also supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before searching. Breaking out of this labelled block
    // therefore leaves id holding the view that was missing, and only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.buttonApple;
      TextView buttonApple = ViewBindings.findChildViewById(rootView, id);
      if (buttonApple == null) {
        break missingId;
      }

      id = R.id.buttonGoogle;
      ConstraintLayout buttonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogle == null) {
        break missingId;
      }

      id = R.id.buttonMail;
      TextView buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.imageViewGoogle;
      ImageView imageViewGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoogle == null) {
        break missingId;
      }

      id = R.id.textViewGoogleServices;
      TextView textViewGoogleServices = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoogleServices == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textViewSubtext;
      TextView textViewSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtext == null) {
        break missingId;
      }

      id = R.id.textViewTermsOfUse;
      TextView textViewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The nine are then handed to the
      // constructor in its parameter order.
      return new FragmentOnboardingSignInBinding((ConstraintLayout) rootView, buttonApple,
          buttonGoogle, buttonMail, imageViewGoogle, textViewGoogleServices, textViewOr,
          textViewSubtext, textViewTermsOfUse, textViewTitle);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, so
    // the exception message names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
