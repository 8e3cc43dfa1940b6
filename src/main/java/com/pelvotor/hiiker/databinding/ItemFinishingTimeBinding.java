/*
 * Binds the item_finishing_time layout, whose sole view is a TextView root. Because of that,
 * textViewTime is the root object itself, and bind only null-checks and casts it.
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

public final class ItemFinishingTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewTime;

  private ItemFinishingTimeBinding(@NonNull TextView rootView, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_finishing_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishingTimeBinding bind(@NonNull View rootView) {
    // This check is the only guard against null, because the casts below accept null without
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same reference as the root, so setting text on textViewTime changes the root
    // view.
    TextView textViewTime = (TextView) rootView;
    return new ItemFinishingTimeBinding((TextView) rootView, textViewTime);
  }
}
