/*
 * Inflates or wraps the dialog_ai_terms layout and holds its ConstraintLayout root with four
 * TextViews: buttonBack, buttonUnderstand, textViewDescription and textViewNote. Both inflate
 * overloads pass the root to bind, which looks the four up by id in that order, stops at the first
 * missing one and throws NullPointerException with its resource name. The two button-named fields
 * are typed TextView, so the views behind those ids must be TextView or a subclass.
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

public final class DialogAiTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView; bind assigns whatever view carries the buttonBack id, so a view that is not a
   * TextView there fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonUnderstand;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewNote;

  /**
   * Private, so instances come only from bind, with all four views found.
   */
  private DialogAiTermsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView buttonUnderstand, @NonNull TextView textViewDescription,
      @NonNull TextView textViewNote) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonUnderstand = buttonUnderstand;
    this.textViewDescription = textViewDescription;
    this.textViewNote = textViewNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply only layout parameters; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ai_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTermsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The order affects only the error: if buttonUnderstand and textViewNote are both missing,
      // the message names buttonUnderstand.
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonUnderstand;
      TextView buttonUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstand == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAiTermsBinding((ConstraintLayout) rootView, buttonBack, buttonUnderstand,
          textViewDescription, textViewNote);
    }
    // getResourceName yields a package:id/textViewNote style name, so the message names the view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
