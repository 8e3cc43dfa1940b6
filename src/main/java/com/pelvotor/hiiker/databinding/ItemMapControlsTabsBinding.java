/*
 * Wraps the item_map_controls_tabs layout, whose root is itself the only TextView, so getRoot and
 * textViewTabName return the same object. bind performs no child lookup, so it never raises a
 * missing-view error.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvotor.hiiker.R;

public final class ItemMapControlsTabsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewTabName;

  private ItemMapControlsTabsBinding(@NonNull TextView rootView,
      @NonNull TextView textViewTabName) {
    this.rootView = rootView;
    this.textViewTabName = textViewTabName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapControlsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapControlsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_controls_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapControlsTabsBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, with the message "rootView". A root that is not a
    // TextView instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tab name view is the root itself rather than a child found by id.
    TextView textViewTabName = (TextView) rootView;

    return new ItemMapControlsTabsBinding((TextView) rootView, textViewTabName);
  }
}
