/*
 * Inflates the recently-searched row layout and keeps its views in final fields, so callers don't
 * have to look them up again. Both inflate overloads end in bind. bind takes mainLayout from the
 * root and checks that textViewName exists, throwing if it does not.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemRecentlySearchedBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  private ItemRecentlySearchedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlySearchedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so prefer the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlySearchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand. This way root stays the
    // inflated layout, not the parent, which is what bind needs. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_recently_searched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlySearchedBinding bind(@NonNull View rootView) {
    // The root itself serves as the main layout, so no lookup is needed. A root that is not a
    // ConstraintLayout fails here with ClassCastException.
    ConstraintLayout mainLayout = (ConstraintLayout) rootView;
    TextView textViewName = ViewBindings.findChildViewById(rootView, R.id.textViewName);
    if (textViewName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.textViewName)));
    }
    return new ItemRecentlySearchedBinding((ConstraintLayout) rootView, mainLayout, textViewName);
  }
}
