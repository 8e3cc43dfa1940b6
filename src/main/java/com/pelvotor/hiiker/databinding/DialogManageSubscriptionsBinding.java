/*
 * Binds the dialog_manage_subscriptions layout, a ConstraintLayout with one button and three text
 * views, to typed public fields. Both inflate overloads end in bind. bind finds each child by id
 * in a fixed order and throws NullPointerException naming the first absent one, so a built binding
 * never holds a null view.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * The only constructor is private, so bind is the single path to an instance and its checks always
 * run first.
 */
public final class DialogManageSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textViewInfoEmail;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewTitle;

  private DialogManageSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull TextView textViewInfoEmail, @NonNull TextView textview,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textViewInfoEmail = textViewInfoEmail;
    this.textview = textview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_manage_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageSubscriptionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // For example, with buttonOk and textViewInfoEmail present but no textview, the block exits
    // with id equal to R.id.textview, and the message ends with that id's resource name.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.textViewInfoEmail;
      TextView textViewInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoEmail == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogManageSubscriptionsBinding((ConstraintLayout) rootView, buttonOk,
          textViewInfoEmail, textview, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
