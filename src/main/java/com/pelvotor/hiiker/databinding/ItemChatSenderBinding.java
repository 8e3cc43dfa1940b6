/*
 * Binds the item_chat_sender layout, a ConstraintLayout root holding textViewMessage and
 * textViewTime. inflate builds the tree and passes its root to bind. bind finds both TextViews and
 * builds the binding, or it throws naming the first id it could not find.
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

public final class ItemChatSenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  private ItemChatSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root, not parent, reaches bind. The addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSenderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Both children have been found by this point; only the unchecked root cast can still fail.
      return new ItemChatSenderBinding((ConstraintLayout) rootView, textViewMessage, textViewTime);
    }
    // id was last set by the lookup that returned null. With only textViewTime absent, the message
    // names textViewTime, not textViewMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
