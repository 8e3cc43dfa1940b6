/*
 * Exposes the required views of fragment_onboarding_country as final fields, so calling code can
 * use them without id lookups of its own. Inflation goes through LayoutInflater and then bind.
 * bind checks each child in order and builds the holder only after all four are found. If any is
 * missing, the resource name of the first such id is read from the root's Resources and thrown in
 * a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_onboarding_country, which requires buttonNext, recyclerViewSuggestions,
 * textViewCountry and textViewTitle under a ConstraintLayout root.
 */
public final class FragmentOnboardingCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final RecyclerView recyclerViewSuggestions;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only from bind, after every argument has been checked for null; it stores them
   * unchanged.
   */
  private FragmentOnboardingCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull RecyclerView recyclerViewSuggestions,
      @NonNull TextView textViewCountry, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.recyclerViewSuggestions = recyclerViewSuggestions;
    this.textViewCountry = textViewCountry;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so adding the root to a container later must supply layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView below does it instead and needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonNext;
      // findChildViewById skips rootView itself and searches its descendants, returning null if no
      // view carries this id.
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestions;
      RecyclerView recyclerViewSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestions == null) {
        break missingId;
      }

      id = R.id.textViewCountry;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingCountryBinding((ConstraintLayout) rootView, buttonNext,
          recyclerViewSuggestions, textViewCountry, textViewTitle);
    }
    // Example: a missing textViewCountry leaves id at R.id.textViewCountry, and the message reads
    // Missing required view with ID: followed by a name ending in id/textViewCountry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
