/*
 * Inflates or wraps the dialog_alert_delete_groups layout and holds its ConstraintLayout root with
 * two Buttons, buttonDeleteGroup and buttonDeleteGroupsWaypoints, and two TextViews,
 * textViewCancel and textview. Both inflate overloads hand the inflated root to bind, which finds
 * the four children by id in field order and throws NullPointerException naming the first one
 * absent. The private constructor means every instance comes from bind with all four views
 * present.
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

public final class DialogAlertDeleteGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDeleteGroup;

  @NonNull
  public final Button buttonDeleteGroupsWaypoints;

  /**
   * Typed TextView rather than Button, so the view behind this id only needs to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textview;

  private DialogAlertDeleteGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDeleteGroup, @NonNull Button buttonDeleteGroupsWaypoints,
      @NonNull TextView textViewCancel, @NonNull TextView textview) {
    this.rootView = rootView;
    this.buttonDeleteGroup = buttonDeleteGroup;
    this.buttonDeleteGroupsWaypoints = buttonDeleteGroupsWaypoints;
    this.textViewCancel = textViewCancel;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDeleteGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDeleteGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView below attaches and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_delete_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDeleteGroupsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in field order, so with buttonDeleteGroup present but textViewCancel and
      // textview both missing, only textViewCancel is reported.
      id = R.id.buttonDeleteGroup;
      Button buttonDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteGroup == null) {
        break missingId;
      }

      id = R.id.buttonDeleteGroupsWaypoints;
      Button buttonDeleteGroupsWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteGroupsWaypoints == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAlertDeleteGroupsBinding((ConstraintLayout) rootView, buttonDeleteGroup,
          buttonDeleteGroupsWaypoints, textViewCancel, textview);
    }
    // getResourceName turns the id into a package:id/textview style name, giving a message such as
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
