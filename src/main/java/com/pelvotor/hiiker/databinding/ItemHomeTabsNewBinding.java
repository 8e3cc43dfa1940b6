/*
 * Binds the item_home_tabs_new layout, exposing only its tab label TextView beneath a
 * ConstraintLayout root. bind makes a single id lookup and either returns the binding or throws,
 * naming the missing id.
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

public final class ItemHomeTabsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTabName;

  private ItemHomeTabsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTabName) {
    this.rootView = rootView;
    this.textViewTabName = textViewTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, goes to bind; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_home_tabs_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one lookup happens here, so a break always means textViewTabName was not found.
    missingId: {
      id = R.id.textViewTabName;
      TextView textViewTabName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabName == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout.
      return new ItemHomeTabsNewBinding((ConstraintLayout) rootView, textViewTabName);
    }
    // In this class the reported name can only be that of R.id.textViewTabName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
