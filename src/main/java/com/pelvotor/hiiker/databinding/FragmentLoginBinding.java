/*
 * Binds the fragment_login layout: email and password fields, show and hide password icons, title
 * and link texts, a sign-in button and two guidelines. inflate creates the view tree from the
 * layout and then calls bind. bind resolves all fourteen children by id, one at a time in
 * declaration order. It either returns a fully populated binding or throws naming the first id it
 * could not find. The binding keeps only references; reading input, wiring listeners and toggling
 * views are left to its callers.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  /**
   * Guidelines draw nothing, but bind still requires both, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Both password icons are required; bind does not decide which of them is visible.
   */
  @NonNull
  public final ImageView imageViewHidePassword;

  @NonNull
  public final ImageView imageViewPattern;

  @NonNull
  public final ImageView imageViewSeePassword;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewEmailTitle;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView textViewPasswordTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewButton;

  /**
   * Fourteen views plus the root, in the same order bind looks them up; the constructor only
   * stores them.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSignIn,
      @NonNull EditText editTextEmail, @NonNull EditText editTextPassword,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewHidePassword, @NonNull ImageView imageViewPattern,
      @NonNull ImageView imageViewSeePassword, @NonNull TextView textViewCancel,
      @NonNull TextView textViewEmailTitle, @NonNull TextView textViewForgotPassword,
      @NonNull TextView textViewPasswordTitle, @NonNull TextView textViewTitle,
      @NonNull View viewButton) {
    this.rootView = rootView;
    this.buttonSignIn = buttonSignIn;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewHidePassword = imageViewHidePassword;
    this.imageViewPattern = imageViewPattern;
    this.imageViewSeePassword = imageViewSeePassword;
    this.textViewCancel = textViewCancel;
    this.textViewEmailTitle = textViewEmailTitle;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewPasswordTitle = textViewPasswordTitle;
    this.textViewTitle = textViewTitle;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller, or the fragment framework, attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the explicit addView
    // below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed, e.g.
    // R.id.editTextPassword when only that view is absent.
    missingId: {
      id = R.id.buttonSignIn;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      // A view found under this id that is not an EditText throws ClassCastException here rather
      // than the missing-view error.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      // A Guideline is a View, so findChildViewById finds it like any other child.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageViewHidePassword;
      ImageView imageViewHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHidePassword == null) {
        break missingId;
      }

      id = R.id.imageViewPattern;
      ImageView imageViewPattern = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPattern == null) {
        break missingId;
      }

      id = R.id.imageViewSeePassword;
      ImageView imageViewSeePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeePassword == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewEmailTitle;
      TextView textViewEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailTitle == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewPasswordTitle;
      TextView textViewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewButton;
      // Only presence is checked for viewButton, since any View class matches its type.
      View viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have passed; the cast then requires the root to be
      // a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonSignIn, editTextEmail,
          editTextPassword, guidelineEnd, guidelineStart, imageViewHidePassword, imageViewPattern,
          imageViewSeePassword, textViewCancel, textViewEmailTitle, textViewForgotPassword,
          textViewPasswordTitle, textViewTitle, viewButton);
    }
    // Resolves the failing id to its resource name for the message, so the log shows a readable
    // name rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
