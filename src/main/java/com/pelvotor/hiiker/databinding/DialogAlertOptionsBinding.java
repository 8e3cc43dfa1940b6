/*
 * Maps dialog_alert_options onto a holder with a negative button, a positive button and a message
 * view. Inflating goes through bind, which checks buttonNegative, buttonPositive and textview in
 * that order. It throws NullPointerException naming the first one absent, so a returned holder
 * always has all three.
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
 * Binds dialog_alert_options, which requires buttonNegative, buttonPositive and textview under a
 * LinearLayout root.
 */
public final class DialogAlertOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final TextView textview;

  /**
   * Only bind calls this constructor, and only with non-null views found under the same root.
   */
  private DialogAlertOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNegative,
      @NonNull Button buttonPositive, @NonNull TextView textview) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot in a
    // container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_options, parent, false);
    // Callers that pass true must also pass a parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Because lookups stop at the first miss, a layout lacking both buttons reports only
    // buttonNegative.
    missingId: {
      id = R.id.buttonNegative;
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root cast comes last, so it can fail only after all three children were found.
      return new DialogAlertOptionsBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
