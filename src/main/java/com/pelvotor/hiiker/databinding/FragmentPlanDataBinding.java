/*
 * Exposes the views of the fragment_plan_data layout: a RecyclerView, a back TextView, a title
 * TextView and an optional sync TextView. bind throws on the first missing required view and
 * leaves textViewSync null when the layout has none.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentPlanDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLocalPlans;

  @NonNull
  public final TextView textViewBack;

  /**
   * Optional: null whenever the inflated layout has no view with R.id.textViewSync, so callers
   * must check it first.
   */
  @Nullable
  public final TextView textViewSync;

  @NonNull
  public final TextView textViewTitle;

  private FragmentPlanDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewLocalPlans, @NonNull TextView textViewBack,
      @Nullable TextView textViewSync, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewLocalPlans = recyclerViewLocalPlans;
    this.textViewBack = textViewBack;
    this.textViewSync = textViewSync;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root passed to bind is the layout root; attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_plan_data, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records each required lookup before it runs, so a break leaves it naming the missing
    // view.
    missingId: {
      id = R.id.recyclerViewLocalPlans;
      RecyclerView recyclerViewLocalPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocalPlans == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Optional lookup, with no null check and no id update, so its absence cannot cause the
      // exception below.
      TextView textViewSync = ViewBindings.findChildViewById(rootView, R.id.textViewSync);

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentPlanDataBinding((ConstraintLayout) rootView, recyclerViewLocalPlans,
          textViewBack, textViewSync, textViewTitle);
    }
    // Example: if recyclerViewLocalPlans is missing, the message ends with its resource name, of
    // the form package:id/recyclerViewLocalPlans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
