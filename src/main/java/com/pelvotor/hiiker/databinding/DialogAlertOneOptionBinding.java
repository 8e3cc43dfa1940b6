/*
 * Gives typed access to the button, message and title views of dialog_alert_one_option, either via
 * inflate or by binding a view inflated elsewhere. Every path passes through bind, which finds
 * buttonOk, textview and textviewTitle in turn. It then either returns a fully populated holder or
 * throws, naming the first ID it failed to find.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds dialog_alert_one_option, which requires buttonOk, textview and textviewTitle under a
 * LinearLayout root.
 */
public final class DialogAlertOneOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are children found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewTitle;

  private DialogAlertOneOptionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView textview, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textview = textview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertOneOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters from the XML are not applied, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertOneOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind expects
    // rather than parent.
    View root = inflater.inflate(R.layout.dialog_alert_one_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertOneOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so leaving this block at any null result reports exactly
    // the view that failed. With only textviewTitle missing, the first two lookups succeed and the
    // message names textviewTitle.
    missingId: {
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

      return new DialogAlertOneOptionBinding((LinearLayout) rootView, buttonOk, textview,
          textviewTitle);
    }
    // The resource name, in package:type/entry form, makes the exception message readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
