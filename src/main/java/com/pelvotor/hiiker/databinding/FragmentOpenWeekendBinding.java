/*
 * Binds the open-weekend layout, made up of a continue button, four image views and three text
 * views. Callers create an instance through inflate, which inflates the layout and then delegates
 * to bind, or by calling bind on a root they already hold. bind checks eight IDs in a fixed order
 * and throws a NullPointerException naming the first absent one. Otherwise it builds the instance,
 * so each exposed view is non-null for the caller.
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

public final class FragmentOpenWeekendBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind's cast requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * The first of four ImageView fields; they are distinguished only by ID, so swapping IDs in the
   * layout would silently swap which image each field controls.
   */
  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewFeatures;

  @NonNull
  public final TextView textViewFreeDates;

  @NonNull
  public final TextView textViewTitle;

  private FragmentOpenWeekendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewGradient, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewFeatures,
      @NonNull TextView textViewFreeDates, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageViewBg = imageViewBg;
    this.imageViewGradient = imageViewGradient;
    this.imageViewIcon = imageViewIcon;
    this.imageViewLogo = imageViewLogo;
    this.textViewFeatures = textViewFeatures;
    this.textViewFreeDates = textViewFreeDates;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the returned root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false supplies layout params without attaching; this
    // keeps attachment under the explicit check below.
    View root = inflater.inflate(R.layout.fragment_open_weekend, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true is valid only together with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenWeekendBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break out of this block always leaves id on the
    // missing view. The order of checks decides which ID is reported when more than one is absent.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewFeatures;
      TextView textViewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeatures == null) {
        break missingId;
      }

      id = R.id.textViewFreeDates;
      TextView textViewFreeDates = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeDates == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; each is passed in the constructor's
      // parameter order.
      return new FragmentOpenWeekendBinding((ConstraintLayout) rootView, buttonContinue, imageViewBg,
          imageViewGradient, imageViewIcon, imageViewLogo, textViewFeatures, textViewFreeDates,
          textViewTitle);
    }
    // getResourceName yields a package:id/entry string, making the exception identify the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
