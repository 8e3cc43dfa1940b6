/*
 * Binds the dialog_filter_recorded_hikes_stats layout: a ConstraintLayout root holding cancel and
 * continue buttons, five checkboxes with matching label text views, a title, a day-count text
 * field, a days ConstraintLayout and several plain views. inflate builds the tree and delegates to
 * bind, which looks up each child by ID in field-name order, breaks out at the first null, and
 * otherwise passes all twenty views to the private constructor. After binding, every field except
 * viewDays is non-null; viewDays may be null, so callers must check it before use.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogFilterRecordedHikesStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CheckBox checkboxAllTime;

  @NonNull
  public final CheckBox checkboxDays;

  @NonNull
  public final CheckBox checkboxThisMonth;

  @NonNull
  public final CheckBox checkboxThisWeek;

  @NonNull
  public final CheckBox checkboxThisYear;

  @NonNull
  public final ConstraintLayout daysLayout;

  @NonNull
  public final EditText editTextDays;

  /**
   * Same object as rootView, not a separate child, which gives callers two handles on the dialog's
   * root.
   */
  @NonNull
  public final ConstraintLayout pullLayout;

  @NonNull
  public final TextView textViewAllTime;

  @NonNull
  public final TextView textViewDays;

  @NonNull
  public final TextView textViewThisMonth;

  @NonNull
  public final TextView textViewThisWeek;

  @NonNull
  public final TextView textViewThisYear;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The only nullable field: it holds whatever the viewDays lookup returned, so code that touches
   * it needs a null check even after a successful bind.
   */
  @Nullable
  public final View viewDays;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  private DialogFilterRecordedHikesStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonContinue,
      @NonNull CheckBox checkboxAllTime, @NonNull CheckBox checkboxDays,
      @NonNull CheckBox checkboxThisMonth, @NonNull CheckBox checkboxThisWeek,
      @NonNull CheckBox checkboxThisYear, @NonNull ConstraintLayout daysLayout,
      @NonNull EditText editTextDays, @NonNull ConstraintLayout pullLayout,
      @NonNull TextView textViewAllTime, @NonNull TextView textViewDays,
      @NonNull TextView textViewThisMonth, @NonNull TextView textViewThisWeek,
      @NonNull TextView textViewThisYear, @NonNull TextView textViewTitle, @Nullable View viewDays,
      @NonNull View viewOne, @NonNull View viewThree, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.checkboxAllTime = checkboxAllTime;
    this.checkboxDays = checkboxDays;
    this.checkboxThisMonth = checkboxThisMonth;
    this.checkboxThisWeek = checkboxThisWeek;
    this.checkboxThisYear = checkboxThisYear;
    this.daysLayout = daysLayout;
    this.editTextDays = editTextDays;
    this.pullLayout = pullLayout;
    this.textViewAllTime = textViewAllTime;
    this.textViewDays = textViewDays;
    this.textViewThisMonth = textViewThisMonth;
    this.textViewThisWeek = textViewThisWeek;
    this.textViewThisYear = textViewThisYear;
    this.textViewTitle = textViewTitle;
    this.viewDays = viewDays;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterRecordedHikesStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterRecordedHikesStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params while attachToRoot stays
    // false; the conditional addView then attaches the view, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_filter_recorded_hikes_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterRecordedHikesStatsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Control leaves this block either by returning a binding or through a break, and the code
    // after the block runs only in the break case.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.checkboxAllTime;
      CheckBox checkboxAllTime = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAllTime == null) {
        break missingId;
      }

      id = R.id.checkboxDays;
      CheckBox checkboxDays = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDays == null) {
        break missingId;
      }

      id = R.id.checkboxThisMonth;
      CheckBox checkboxThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkboxThisMonth == null) {
        break missingId;
      }

      id = R.id.checkboxThisWeek;
      CheckBox checkboxThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (checkboxThisWeek == null) {
        break missingId;
      }

      id = R.id.checkboxThisYear;
      CheckBox checkboxThisYear = ViewBindings.findChildViewById(rootView, id);
      if (checkboxThisYear == null) {
        break missingId;
      }

      id = R.id.daysLayout;
      // daysLayout is found by ID among the root's children, unlike pullLayout, so it is a
      // ConstraintLayout nested inside the root rather than the root itself.
      ConstraintLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.editTextDays;
      EditText editTextDays = ViewBindings.findChildViewById(rootView, id);
      if (editTextDays == null) {
        break missingId;
      }

      // The root doubles as pullLayout through a cast rather than a lookup, so id is left
      // unchanged and no null check is needed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout pullLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAllTime;
      TextView textViewAllTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllTime == null) {
        break missingId;
      }

      id = R.id.textViewDays;
      TextView textViewDays = ViewBindings.findChildViewById(rootView, id);
      if (textViewDays == null) {
        break missingId;
      }

      id = R.id.textViewThisMonth;
      TextView textViewThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewThisMonth == null) {
        break missingId;
      }

      id = R.id.textViewThisWeek;
      TextView textViewThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (textViewThisWeek == null) {
        break missingId;
      }

      id = R.id.textViewThisYear;
      TextView textViewThisYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewThisYear == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      View viewDays = ViewBindings.findChildViewById(rootView, R.id.viewDays);
      // The viewDays lookup never set id, so a failure below names viewOne, viewThree or viewTwo,
      // never viewDays; a null viewDays on its own does not stop the binding.
      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // viewDays is passed on as found, possibly null, while every other argument has already
      // passed its null check above.
      return new DialogFilterRecordedHikesStatsBinding((ConstraintLayout) rootView, buttonCancel,
          buttonContinue, checkboxAllTime, checkboxDays, checkboxThisMonth, checkboxThisWeek,
          checkboxThisYear, daysLayout, editTextDays, pullLayout, textViewAllTime, textViewDays,
          textViewThisMonth, textViewThisWeek, textViewThisYear, textViewTitle, viewDays, viewOne,
          viewThree, viewTwo);
    }
    // For example, if checkboxThisWeek is absent, the lookups before it succeed, id still holds
    // its ID at the break, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
