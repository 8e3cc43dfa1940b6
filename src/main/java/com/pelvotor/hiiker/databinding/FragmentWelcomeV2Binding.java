/*
 * Binds the fragment_welcome_v2 layout to thirteen typed child views under a ConstraintLayout
 * root: two Buttons, three ImageViews, seven TextViews and a CustomVideoView. inflate creates the
 * view tree, optionally attaches it to a parent, and always passes the root to bind. bind resolves
 * the children one at a time in the order the fields are declared. It returns a holder only when
 * all thirteen are found; at the first missing child it stops and throws, naming that child's ID.
 * Every field is final and set once by the private constructor, so a holder never changes which
 * views it refers to.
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
import com.pelvotor.hiiker.modules.welcome.customViews.CustomVideoView;

/**
 * Holds references only. It adds no listeners and sets no state on the views it exposes.
 */
public final class FragmentWelcomeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGetStarted;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewHiiker;

  @NonNull
  public final ImageView imageViewSettings;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewContinueWithoutAccount;

  @NonNull
  public final TextView textViewCreateAccount;

  @NonNull
  public final TextView textViewItsFree;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Must be a CustomVideoView or a subclass of it; a plain video view under this ID fails the
   * typed lookup in bind.
   */
  @NonNull
  public final CustomVideoView videoView;

  /**
   * Parameters come in the same order as the fields and the lookups in bind. Because several
   * parameters share a type, swapping two TextViews here would still compile but bind them to the
   * wrong fields.
   */
  private FragmentWelcomeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGetStarted, @NonNull Button buttonLogin,
      @NonNull ImageView imageViewGradient, @NonNull ImageView imageViewHiiker,
      @NonNull ImageView imageViewSettings, @NonNull TextView textViewClose,
      @NonNull TextView textViewContinueWithoutAccount, @NonNull TextView textViewCreateAccount,
      @NonNull TextView textViewItsFree, @NonNull TextView textViewLogin, @NonNull TextView textViewOr,
      @NonNull TextView textViewTitle, @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
    this.buttonLogin = buttonLogin;
    this.imageViewGradient = imageViewGradient;
    this.imageViewHiiker = imageViewHiiker;
    this.imageViewSettings = imageViewSettings;
    this.textViewClose = textViewClose;
    this.textViewContinueWithoutAccount = textViewContinueWithoutAccount;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewItsFree = textViewItsFree;
    this.textViewLogin = textViewLogin;
    this.textViewOr = textViewOr;
    this.textViewTitle = textViewTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent to draw layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent and
    // still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_welcome_v2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent with true fails here, after inflation
      // has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonGetStarted;
      // Each lookup searches the children of rootView and their descendants, and casts the match
      // to the declared type. A view of the wrong class under a correct ID throws
      // ClassCastException rather than reaching break.
      Button buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewHiiker;
      ImageView imageViewHiiker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHiiker == null) {
        break missingId;
      }

      id = R.id.imageViewSettings;
      ImageView imageViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettings == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewContinueWithoutAccount;
      TextView textViewContinueWithoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewContinueWithoutAccount == null) {
        break missingId;
      }

      id = R.id.textViewCreateAccount;
      TextView textViewCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateAccount == null) {
        break missingId;
      }

      id = R.id.textViewItsFree;
      TextView textViewItsFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewItsFree == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The last and only app-specific lookup: by now all twelve platform widgets have been found.
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The remaining requirement is that rootView be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWelcomeV2Binding((ConstraintLayout) rootView, buttonGetStarted, buttonLogin,
          imageViewGradient, imageViewHiiker, imageViewSettings, textViewClose,
          textViewContinueWithoutAccount, textViewCreateAccount, textViewItsFree, textViewLogin,
          textViewOr, textViewTitle, videoView);
    }
    // id still holds the failed lookup. For example, if textViewItsFree is missing, the eight
    // lookups before it succeed and the message ends with the full resource name of
    // R.id.textViewItsFree. The children after it are never checked, so only one missing ID is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
