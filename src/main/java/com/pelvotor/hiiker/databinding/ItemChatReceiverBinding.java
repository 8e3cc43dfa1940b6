/*
 * Binds the item_chat_receiver layout: a ConstraintLayout root with imageViewCraig and two
 * TextViews, textViewMessage and textViewTime. inflate builds the view tree and delegates to bind.
 * bind resolves the three children in field order and stores them in final fields, so a returned
 * binding never carries a null view.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemChatReceiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCraig;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  private ItemChatReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCraig, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewCraig = imageViewCraig;
    this.textViewMessage = textViewMessage;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below because LayoutInflater with attachToRoot true would
    // return parent instead of the inflated view, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_chat_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageViewCraig;
      ImageView imageViewCraig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCraig == null) {
        break missingId;
      }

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

      // The root must itself be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new ItemChatReceiverBinding((ConstraintLayout) rootView, imageViewCraig,
          textViewMessage, textViewTime);
    }
    // Reached only through a break. For a layout lacking textViewMessage, the message is the
    // prefix followed by that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
