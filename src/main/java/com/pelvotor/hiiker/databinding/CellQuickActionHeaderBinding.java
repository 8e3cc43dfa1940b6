/*
 * Binds the cell_quick_action_header layout: a root ConstraintLayout holding a SwitchCompat, a
 * background ImageView and three TextViews for activate text, description and title. inflate
 * builds the tree and calls bind. bind looks the five children up by id in declaration order and
 * throws on the first one missing. Only when all five are found does it construct the binding, so
 * callers may use every field without null checks.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellQuickActionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompat's SwitchCompat, so the layout must use that class or a subclass for this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat activateQuickStart;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final TextView textViewActivate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private CellQuickActionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat activateQuickStart, @NonNull ImageView imageViewBg,
      @NonNull TextView textViewActivate, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.activateQuickStart = activateQuickStart;
    this.imageViewBg = imageViewBg;
    this.textViewActivate = textViewActivate;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuickActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuickActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching, if wanted, happens
    // just below through addView.
    View root = inflater.inflate(R.layout.cell_quick_action_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuickActionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it holds the failing view's id for the
    // message below.
    missingId: {
      id = R.id.activateQuickStart;
      SwitchCompat activateQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (activateQuickStart == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textViewActivate;
      TextView textViewActivate = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivate == null) {
        break missingId;
      }

      // For example, if the switch, background and activate text are found but the description is
      // not, the title lookup is skipped and the exception names textViewDescription.
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root happens last and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new CellQuickActionHeaderBinding((ConstraintLayout) rootView, activateQuickStart,
          imageViewBg, textViewActivate, textViewDescription, textViewTitle);
    }
    // Converts the numeric id to a name like package:id/entry so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
