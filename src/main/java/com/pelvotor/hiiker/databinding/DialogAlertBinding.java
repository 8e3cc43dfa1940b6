/*
 * Inflates or wraps the dialog_alert layout, keeping its ConstraintLayout root, the Button
 * buttonOk and two TextViews, textview and textviewTitle. The inflate overloads end in bind, which
 * resolves the three ids in field order and either constructs the binding or throws
 * NullPointerException naming the first absent id.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  /**
   * Bound to the id named textview, which is separate from textviewTitle; both are searched for
   * under the same root.
   */
  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewTitle;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView textview, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textview = textview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so below, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // First lookup; if buttonOk is missing, textview and textviewTitle are never checked.
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAlertBinding((ConstraintLayout) rootView, buttonOk, textview, textviewTitle);
    }
    // getResourceName maps the id to a package:id/textviewTitle style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
