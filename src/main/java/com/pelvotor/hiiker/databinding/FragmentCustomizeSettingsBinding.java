/*
 * Binds the fragment_customize_settings layout, holding its root and the three children it needs.
 * The inflate methods create the tree and defer to bind. bind resolves recyclerViewUnits, then
 * textViewBack, then textViewTitle, and stops at the first one it cannot find. The result is
 * either a fully populated holder or a NullPointerException naming the missing id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_customize_settings, which requires recyclerViewUnits, textViewBack and
 * textViewTitle under a ConstraintLayout root.
 */
public final class FragmentCustomizeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUnits;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentCustomizeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewUnits, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewUnits = recyclerViewUnits;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; getRoot() is then not inside
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than to the inflater, which is why
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewUnits;
      // Example: if the layout lacks recyclerViewUnits, this returns null and the break leaves id
      // at R.id.recyclerViewUnits. Neither text view is then looked up.
      RecyclerView recyclerViewUnits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUnits == null) {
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

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentCustomizeSettingsBinding((ConstraintLayout) rootView, recyclerViewUnits,
          textViewBack, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
