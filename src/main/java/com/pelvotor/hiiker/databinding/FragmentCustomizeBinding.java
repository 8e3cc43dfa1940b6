/*
 * Wraps a view tree and exposes its settings list and back text once both have been found by id.
 * Views come from inflate, which builds the tree detached and passes it to bind, or from bind
 * called directly on an existing root.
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
 * Binds fragment_customize, which requires recyclerViewCustomizedSettings and textViewBack under a
 * ConstraintLayout root.
 */
public final class FragmentCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCustomizedSettings;

  @NonNull
  public final TextView textViewBack;

  private FragmentCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewCustomizedSettings, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.recyclerViewCustomizedSettings = recyclerViewCustomizedSettings;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params for that parent. Attaching
    // is left to the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run here. A break from either leaves id on the view just searched, so the
    // message names exactly the first missing one.
    missingId: {
      id = R.id.recyclerViewCustomizedSettings;
      RecyclerView recyclerViewCustomizedSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomizedSettings == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the layout root to be a
      // ConstraintLayout, matching getRoot's return type.
      return new FragmentCustomizeBinding((ConstraintLayout) rootView,
          recyclerViewCustomizedSettings, textViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
