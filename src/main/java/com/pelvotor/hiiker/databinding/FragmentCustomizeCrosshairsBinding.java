/*
 * Wraps a view tree with a back text and a SwitchCompat toggle, and exposes both as typed fields.
 * inflate loads the layout and hands the root to bind. bind finds both ids and builds the binding,
 * or throws when either is absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_customize_crosshairs, which requires textViewBack and toggleCrosshairs under a
 * ConstraintLayout root.
 */
public final class FragmentCustomizeCrosshairsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBack;

  /**
   * Typed as SwitchCompat. The generic lookup in bind returns whatever view sits at that id, so a
   * different widget type there fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final SwitchCompat toggleCrosshairs;

  private FragmentCustomizeCrosshairsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBack, @NonNull SwitchCompat toggleCrosshairs) {
    this.rootView = rootView;
    this.textViewBack = textViewBack;
    this.toggleCrosshairs = toggleCrosshairs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeCrosshairsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeCrosshairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches through addView only when asked, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_customize_crosshairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeCrosshairsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being searched, so after a break the error names textViewBack if it
    // is missing, and otherwise toggleCrosshairs.
    missingId: {
      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.toggleCrosshairs;
      SwitchCompat toggleCrosshairs = ViewBindings.findChildViewById(rootView, id);
      if (toggleCrosshairs == null) {
        break missingId;
      }

      return new FragmentCustomizeCrosshairsBinding((ConstraintLayout) rootView, textViewBack,
          toggleCrosshairs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
