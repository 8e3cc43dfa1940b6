/*
 * Produces a typed holder for the three buttons of dialog_alert_manage_downloads, either by
 * inflating that layout or by wrapping a root inflated elsewhere. Both inflate paths end in bind,
 * which checks buttonCancel, buttonDeleteAll and buttonManageDownloads in that order and builds
 * the holder only when all three are found.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds dialog_alert_manage_downloads, which requires buttonCancel, buttonDeleteAll and
 * buttonManageDownloads under a LinearLayout root.
 */
public final class DialogAlertManageDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three button fields are final and never null once constructed, since bind never calls the
   * constructor with a missing view.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDeleteAll;

  @NonNull
  public final Button buttonManageDownloads;

  private DialogAlertManageDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonDeleteAll,
      @NonNull Button buttonManageDownloads) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonManageDownloads = buttonManageDownloads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertManageDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertManageDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the dialog layout's own root instead of
    // parent, while still letting parent supply layout parameters.
    View root = inflater.inflate(R.layout.dialog_alert_manage_downloads, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertManageDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block and leaves id set to that view's ID. For
    // example, with buttonDeleteAll absent, buttonManageDownloads is never looked up and the
    // message names buttonDeleteAll.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDeleteAll;
      Button buttonDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAll == null) {
        break missingId;
      }

      id = R.id.buttonManageDownloads;
      Button buttonManageDownloads = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageDownloads == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child was found, so a wrong root type shows
      // up as ClassCastException only when nothing is missing.
      return new DialogAlertManageDownloadsBinding((LinearLayout) rootView, buttonCancel,
          buttonDeleteAll, buttonManageDownloads);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
