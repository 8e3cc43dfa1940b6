/*
 * Binds the dialog_development_url layout to typed fields: an OK button, a URL text field and two
 * text views under a ConstraintLayout root. Both inflate overloads build the view tree and hand it
 * to bind, which finds each child by ID and then calls the private constructor, so every public
 * field is set once and is non-null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogDevelopmentUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final EditText editTextUrl;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewTitle;

  private DialogDevelopmentUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull EditText editTextUrl, @NonNull TextView textview,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.editTextUrl = editTextUrl;
    this.textview = textview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevelopmentUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevelopmentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params; the addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_development_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevelopmentUrlBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.editTextUrl;
      EditText editTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextUrl == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogDevelopmentUrlBinding((ConstraintLayout) rootView, buttonOk, editTextUrl,
          textview, textviewTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null; if
    // textview were absent, its resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
