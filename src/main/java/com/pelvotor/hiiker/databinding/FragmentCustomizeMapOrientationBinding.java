/*
 * Wraps a view tree with a back text and a SwitchCompat toggle, and exposes both as typed fields.
 * Both inflate overloads end in bind, which needs both ids present under a ConstraintLayout root
 * or throws.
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
 * Binds fragment_customize_map_orientation, which requires textViewBack and toggleOrientation
 * under a ConstraintLayout root.
 */
public final class FragmentCustomizeMapOrientationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final SwitchCompat toggleOrientation;

  private FragmentCustomizeMapOrientationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBack, @NonNull SwitchCompat toggleOrientation) {
    this.rootView = rootView;
    this.textViewBack = textViewBack;
    this.toggleOrientation = toggleOrientation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeMapOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeMapOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attachToRoot is false. addView attaches
    // afterwards when asked, so attachToParent true cannot work with a null parent.
    View root = inflater.inflate(R.layout.fragment_customize_map_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeMapOrientationBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor with id left on the missing view. textViewBack is checked
    // first, so it is the one reported if both are absent.
    missingId: {
      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.toggleOrientation;
      SwitchCompat toggleOrientation = ViewBindings.findChildViewById(rootView, id);
      if (toggleOrientation == null) {
        break missingId;
      }

      return new FragmentCustomizeMapOrientationBinding((ConstraintLayout) rootView, textViewBack,
          toggleOrientation);
    }
    // Maps the id to its resource name and raises a NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
