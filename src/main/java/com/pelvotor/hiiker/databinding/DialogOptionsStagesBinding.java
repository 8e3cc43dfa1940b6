/*
 * Holds typed references to the views of the dialog_options_stages layout: two plain View
 * separators and four text views, under a ConstraintLayout root. Either inflate overload inflates
 * the layout and hands its root to bind, and bind may also wrap a tree inflated elsewhere. bind
 * resolves the six children in a fixed order and constructs the holder only when all six exist, so
 * callers never see a partly filled binding.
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

public final class DialogOptionsStagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewExportGPX;

  @NonNull
  public final TextView textViewPrintMap;

  @NonNull
  public final TextView textViewStageName;

  private DialogOptionsStagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorOne, @NonNull View separatorTwo, @NonNull TextView textViewClose,
      @NonNull TextView textViewExportGPX, @NonNull TextView textViewPrintMap,
      @NonNull TextView textViewStageName) {
    this.rootView = rootView;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.textViewClose = textViewClose;
    this.textViewExportGPX = textViewExportGPX;
    this.textViewPrintMap = textViewPrintMap;
    this.textViewStageName = textViewStageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsStagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so inflate returns the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_options_stages, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsStagesBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the descendants of rootView, not rootView itself. The first child
    // not found leaves its ID in id and jumps past the constructor; for example, a missing
    // textViewExportGPX stops the search before textViewPrintMap is checked.
    missingId: {
      id = R.id.separatorOne;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewExportGPX;
      TextView textViewExportGPX = ViewBindings.findChildViewById(rootView, id);
      if (textViewExportGPX == null) {
        break missingId;
      }

      id = R.id.textViewPrintMap;
      TextView textViewPrintMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintMap == null) {
        break missingId;
      }

      id = R.id.textViewStageName;
      TextView textViewStageName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStageName == null) {
        break missingId;
      }

      // Reached only with all six children non-null; the cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogOptionsStagesBinding((ConstraintLayout) rootView, separatorOne, separatorTwo,
          textViewClose, textViewExportGPX, textViewPrintMap, textViewStageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
