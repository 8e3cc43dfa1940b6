/*
 * Wraps a view tree holding a FragmentContainerView and a continue Button, and exposes both as
 * typed fields. inflate loads the layout and passes the root to bind, which requires both ids
 * under a ConstraintLayout root.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_customize_preference_center, which requires airshipPreferenceCenter and
 * buttonContinue under a ConstraintLayout root.
 */
public final class FragmentCustomizePreferenceCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view itself is bound here. Any fragment it hosts is managed through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView airshipPreferenceCenter;

  @NonNull
  public final Button buttonContinue;

  private FragmentCustomizePreferenceCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView airshipPreferenceCenter, @NonNull Button buttonContinue) {
    this.rootView = rootView;
    this.airshipPreferenceCenter = airshipPreferenceCenter;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizePreferenceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizePreferenceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees a standalone root. addView then attaches it
    // only if requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_customize_preference_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizePreferenceCenterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. When the container is missing, the message names it and the
    // button is never searched.
    missingId: {
      id = R.id.airshipPreferenceCenter;
      FragmentContainerView airshipPreferenceCenter = ViewBindings.findChildViewById(rootView, id);
      if (airshipPreferenceCenter == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast fails with a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentCustomizePreferenceCenterBinding((ConstraintLayout) rootView,
          airshipPreferenceCenter, buttonContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
