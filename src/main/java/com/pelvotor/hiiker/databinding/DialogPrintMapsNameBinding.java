/*
 * Holds typed references to the dialog_print_maps_name layout: cancel and print buttons, an
 * EditText for the map name and a title, under a ConstraintLayout root. Both inflate overloads
 * inflate that layout and pass the root to bind, which returns a holder only when all four
 * children are found.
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

public final class DialogPrintMapsNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonPrint;

  /**
   * Typed as EditText, so the view with this ID must be an EditText or a subclass; otherwise bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText editTextMapName;

  @NonNull
  public final TextView textViewTitle;

  private DialogPrintMapsNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonPrint,
      @NonNull EditText editTextMapName, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPrint = buttonPrint;
    this.editTextMapName = editTextMapName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintMapsNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintMapsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false so the layout root comes back for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_print_maps_name, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintMapsNameBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found breaks out with its ID left in id; with buttonPrint and
    // textViewTitle both missing, only buttonPrint is reported.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.editTextMapName;
      EditText editTextMapName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMapName == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogPrintMapsNameBinding((ConstraintLayout) rootView, buttonCancel, buttonPrint,
          editTextMapName, textViewTitle);
    }
    // Resolves the ID to a package:id/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
