/*
 * Binds a search-result row made of the root layout, a name text and a plain view. bind takes
 * mainLayout from the root, then checks textViewName and view in that order. It throws an
 * exception naming the first one missing. Both inflate paths end in bind.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName,
      @NonNull View view) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand, so bind gets the row and not the parent.
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, so it is never null-checked. A root of another type fails with
      // ClassCastException before any ID is searched.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, R.id.textViewName);
      if (textViewName == null) {
        break missingId;
      }
      id = R.id.view;
      // Declared as plain View, so this lookup cannot fail on type, only on absence.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }
      return new ItemSearchBinding((ConstraintLayout) rootView, mainLayout, textViewName, view);
    }
    // Example: if textViewName is missing, id is R.id.textViewName and the lookup for view never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
