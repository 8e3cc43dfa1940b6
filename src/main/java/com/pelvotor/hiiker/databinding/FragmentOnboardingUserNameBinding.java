/*
 * Binds the user-name onboarding layout: an edit field, a list of suggestions, an animation view,
 * a next button, a nested title container and several text labels. Callers get an instance either
 * from inflate, which inflates the layout and then calls bind, or by passing an existing root to
 * bind. bind resolves twelve required IDs one after another. It stops at the first absent one with
 * a NullPointerException carrying that ID's resource name. Only a tree with all twelve present
 * yields an instance, so its view fields can be used without null checks.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotor.hiiker.R;

public final class FragmentOnboardingUserNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, not a Button, so only TextView methods are available on it even though it
   * is named as a button.
   */
  @NonNull
  public final TextView buttonGenerateUserName;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editTextUserName;

  /**
   * Animation view from the Lottie library; it appears here only as a reference, and what it plays
   * is set elsewhere.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * A RecyclerView displays nothing until an adapter is attached, so the caller is responsible for
   * supplying one before suggestions can appear.
   */
  @NonNull
  public final RecyclerView recyclerViewSuggestions;

  @NonNull
  public final TextView textViewGenerating;

  @NonNull
  public final TextView textViewHailey;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewSuggested;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView. It is the last ID checked
   * in bind.
   */
  @NonNull
  public final ConstraintLayout titleLayouts;

  private FragmentOnboardingUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonGenerateUserName, @NonNull Button buttonNext,
      @NonNull EditText editTextUserName, @NonNull LottieAnimationView lottieAnimation,
      @NonNull RecyclerView recyclerViewSuggestions, @NonNull TextView textViewGenerating,
      @NonNull TextView textViewHailey, @NonNull TextView textViewOr,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewSuggested,
      @NonNull TextView textViewTitle, @NonNull ConstraintLayout titleLayouts) {
    this.rootView = rootView;
    this.buttonGenerateUserName = buttonGenerateUserName;
    this.buttonNext = buttonNext;
    this.editTextUserName = editTextUserName;
    this.lottieAnimation = lottieAnimation;
    this.recyclerViewSuggestions = recyclerViewSuggestions;
    this.textViewGenerating = textViewGenerating;
    this.textViewHailey = textViewHailey;
    this.textViewOr = textViewOr;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewSuggested = textViewSuggested;
    this.textViewTitle = textViewTitle;
    this.titleLayouts = titleLayouts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; layout params from any
    // eventual container are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater can use the parent for layout params
    // without adding the view; attachment, if wanted, is done explicitly next.
    View root = inflater.inflate(R.layout.fragment_onboarding_user_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingUserNameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break out of this labelled block it
    // identifies the view that was not found. Lookups run in the listed order, so when several are
    // absent only the earliest is reported.
    missingId: {
      id = R.id.buttonGenerateUserName;
      TextView buttonGenerateUserName = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateUserName == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      // The declared type drives the generic return of findChildViewById, so a view with this ID
      // that is not a Button fails with a ClassCastException here rather than returning null.
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestions;
      RecyclerView recyclerViewSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestions == null) {
        break missingId;
      }

      id = R.id.textViewGenerating;
      TextView textViewGenerating = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerating == null) {
        break missingId;
      }

      id = R.id.textViewHailey;
      TextView textViewHailey = ViewBindings.findChildViewById(rootView, id);
      if (textViewHailey == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewSuggested;
      TextView textViewSuggested = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuggested == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.titleLayouts;
      ConstraintLayout titleLayouts = ViewBindings.findChildViewById(rootView, id);
      if (titleLayouts == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the arguments follow the constructor's
      // parameter order exactly.
      return new FragmentOnboardingUserNameBinding((ConstraintLayout) rootView,
          buttonGenerateUserName, buttonNext, editTextUserName, lottieAnimation,
          recyclerViewSuggestions, textViewGenerating, textViewHailey, textViewOr, textViewSubTitle,
          textViewSuggested, textViewTitle, titleLayouts);
    }
    // Converts the failing ID into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
