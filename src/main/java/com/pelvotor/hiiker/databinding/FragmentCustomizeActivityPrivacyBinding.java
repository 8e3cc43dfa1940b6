/*
 * Binds the views of the fragment_customize_activity_privacy layout to typed final fields, so
 * callers reach them without repeated lookups. Callers either call inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or call bind directly on a tree that
 * already exists. bind looks up each view by id under the root. It stops at the first required
 * view that is absent and throws with that view's resource name; otherwise it builds the binding
 * once, and its fields hold those views for the binding's lifetime.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentCustomizeActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewPlans;

  @NonNull
  public final TextView textViewRecordings;

  @NonNull
  public final TextView textViewSubText;

  /**
   * The only field that may be null: bind looks it up without a null check, so code using it must
   * test for null first.
   */
  @Nullable
  public final TextView textViewSubTextTwo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final SwitchCompat togglePlans;

  @NonNull
  public final SwitchCompat toggleRecordings;

  @NonNull
  public final View viewPlans;

  @NonNull
  public final View viewRecordings;

  private FragmentCustomizeActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBack, @NonNull TextView textViewPlans,
      @NonNull TextView textViewRecordings, @NonNull TextView textViewSubText,
      @Nullable TextView textViewSubTextTwo, @NonNull TextView textViewTitle,
      @NonNull SwitchCompat togglePlans, @NonNull SwitchCompat toggleRecordings,
      @NonNull View viewPlans, @NonNull View viewRecordings) {
    this.rootView = rootView;
    this.textViewBack = textViewBack;
    this.textViewPlans = textViewPlans;
    this.textViewRecordings = textViewRecordings;
    this.textViewSubText = textViewSubText;
    this.textViewSubTextTwo = textViewSubTextTwo;
    this.textViewTitle = textViewTitle;
    this.togglePlans = togglePlans;
    this.toggleRecordings = toggleRecordings;
    this.viewPlans = viewPlans;
    this.viewRecordings = viewRecordings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens through addView below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_customize_activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeActivityPrivacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view,
    // skipping the return and falling to the throw. For example, with textViewBack and
    // textViewPlans present but textViewRecordings absent, the error names textViewRecordings and
    // later views are not looked up.
    missingId: {
      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewPlans;
      TextView textViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlans == null) {
        break missingId;
      }

      id = R.id.textViewRecordings;
      TextView textViewRecordings = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordings == null) {
        break missingId;
      }

      id = R.id.textViewSubText;
      TextView textViewSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubText == null) {
        break missingId;
      }

      // Neither assigns id nor checks for null, so its absence does not end the block or change
      // which id a later failure reports.
      TextView textViewSubTextTwo = ViewBindings.findChildViewById(rootView, R.id.textViewSubTextTwo);

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.togglePlans;
      SwitchCompat togglePlans = ViewBindings.findChildViewById(rootView, id);
      if (togglePlans == null) {
        break missingId;
      }

      id = R.id.toggleRecordings;
      SwitchCompat toggleRecordings = ViewBindings.findChildViewById(rootView, id);
      if (toggleRecordings == null) {
        break missingId;
      }

      id = R.id.viewPlans;
      View viewPlans = ViewBindings.findChildViewById(rootView, id);
      if (viewPlans == null) {
        break missingId;
      }

      id = R.id.viewRecordings;
      View viewRecordings = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentCustomizeActivityPrivacyBinding((ConstraintLayout) rootView, textViewBack,
          textViewPlans, textViewRecordings, textViewSubText, textViewSubTextTwo, textViewTitle,
          togglePlans, toggleRecordings, viewPlans, viewRecordings);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
