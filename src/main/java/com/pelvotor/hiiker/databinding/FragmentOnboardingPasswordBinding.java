/*
 * Gathers the views of the fragment_onboarding_password layout into one object with a final field
 * for each required child, so callers look each one up only once. Both inflate methods build the
 * layout and pass its root to bind. Callers can also call bind directly on a tree they inflated
 * some other way. bind finds every child in a fixed order and calls the private constructor only
 * after all six lookups succeed, so each view field of a returned instance refers to a found view.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_onboarding_password, which requires buttonNext, editTextPassword,
 * imageViewHidePassword, imageViewSeePassword, textViewBack and textViewTitle under a
 * ConstraintLayout root.
 */
public final class FragmentOnboardingPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView imageViewHidePassword;

  @NonNull
  public final ImageView imageViewSeePassword;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentOnboardingPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext,
      @NonNull EditText editTextPassword,
      @NonNull ImageView imageViewHidePassword,
      @NonNull ImageView imageViewSeePassword,
      @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editTextPassword = editTextPassword;
    this.imageViewHidePassword = imageViewHidePassword;
    this.imageViewSeePassword = imageViewSeePassword;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // parent-dependent layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the explicit addView below, which throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. When a lookup returns null and breaks out
    // of this labeled block, id still names the absent view; a missing password field, for
    // example, leaves R.id.editTextPassword there.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageViewHidePassword;
      ImageView imageViewHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHidePassword == null) {
        break missingId;
      }

      id = R.id.imageViewSeePassword;
      ImageView imageViewSeePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeePassword == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout. Each typed local
      // above fails the same way if the view with that id has another class.
      return new FragmentOnboardingPasswordBinding((ConstraintLayout) rootView, buttonNext, editTextPassword, imageViewHidePassword, imageViewSeePassword, textViewBack, textViewTitle);
    }
    // Reached only through a break. The name comes back in package:type/entry form, ending in
    // id/editTextPassword in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
