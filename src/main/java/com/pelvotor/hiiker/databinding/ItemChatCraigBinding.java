/*
 * Binds the item_chat_craig layout, whose root is a single TextView. The binding exposes that view
 * both as the root and as textViewCraig.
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

@SuppressWarnings("unused")
public final class ItemChatCraigBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so text set through either name shows on the one view.
   */
  @NonNull
  public final TextView textViewCraig;

  private ItemChatCraigBinding(@NonNull TextView rootView, @NonNull TextView textViewCraig) {
    this.rootView = rootView;
    this.textViewCraig = textViewCraig;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCraigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCraigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_craig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCraigBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass the casts below, since casting null succeeds,
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root itself is the text view. A root of any other class
    // throws ClassCastException here.
    TextView textViewCraig = (TextView) rootView;

    return new ItemChatCraigBinding((TextView) rootView, textViewCraig);
  }
}
