/*
 * Binds fragment_onboarding_parent to a holder with nine required children: a fragment container,
 * five plain tab views, two text views and a nested ConstraintLayout bar. inflate creates the tree
 * and calls bind, which looks the nine children up in a fixed order and throws at the first one
 * absent. The private constructor receives them only when every lookup succeeds, along with the
 * root cast to ConstraintLayout. Every field of a returned holder is therefore non-null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_onboarding_parent, which requires navHostFragmentOnboarding, tab1, tab2, tab3,
 * tab4, tab5, textViewBack, textViewLogin and topBar under a ConstraintLayout root.
 */
public final class FragmentOnboardingParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a FragmentContainerView or a subclass; this holder only stores
   * the reference.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentOnboarding;

  /**
   * Held as a plain View, so any view class with this id satisfies bind; the same holds for tab2
   * to tab5.
   */
  @NonNull
  public final View tab1;

  @NonNull
  public final View tab2;

  @NonNull
  public final View tab3;

  @NonNull
  public final View tab4;

  @NonNull
  public final View tab5;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewLogin;

  /**
   * A ConstraintLayout nested below the root; bind finds it as a descendant, separate from the
   * root held in rootView.
   */
  @NonNull
  public final ConstraintLayout topBar;

  private FragmentOnboardingParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentOnboarding, @NonNull View tab1,
      @NonNull View tab2, @NonNull View tab3, @NonNull View tab4, @NonNull View tab5,
      @NonNull TextView textViewBack, @NonNull TextView textViewLogin,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.navHostFragmentOnboarding = navHostFragmentOnboarding;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.textViewBack = textViewBack;
    this.textViewLogin = textViewLogin;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only on request, and that path needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingParentBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share this labeled block, and whichever breaks first leaves its id behind
    // for the error message.
    missingId: {
      id = R.id.navHostFragmentOnboarding;
      FragmentContainerView navHostFragmentOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentOnboarding == null) {
        break missingId;
      }

      id = R.id.tab1;
      // findChildViewById returns a descendant with this id or null; it does not match rootView
      // itself.
      View tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      View tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      View tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      View tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      View tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentOnboardingParentBinding((ConstraintLayout) rootView,
          navHostFragmentOnboarding, tab1, tab2, tab3, tab4, tab5, textViewBack, textViewLogin,
          topBar);
    }
    // Example: if tab3 and topBar are both absent, tab1 and tab2 resolve and the break after tab3
    // leaves id at R.id.tab3. topBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
