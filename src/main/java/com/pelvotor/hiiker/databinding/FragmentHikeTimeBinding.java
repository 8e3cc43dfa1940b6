/*
 * Wraps the fragment_hike_time layout in a holder with one RecyclerView and two TextViews, found
 * once and kept in final fields. Either inflate method creates the view tree and passes its root
 * to bind. bind runs the lookups in a fixed order and returns a holder only if none comes back
 * null; otherwise it throws and names the first id it could not find. The holder never changes
 * after construction, and getRoot returns the same root each time.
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

public final class FragmentHikeTimeBinding implements ViewBinding {
  /**
   * Set once in the constructor. bind supplies it by casting, so the layout's top element must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUnits;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentHikeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewUnits, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewUnits = recyclerViewUnits;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHikeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHikeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. Attaching happens in the next step, so the
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hike_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHikeTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; id holds the last one tried, so it names the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewUnits;
      RecyclerView recyclerViewUnits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUnits == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentHikeTimeBinding((ConstraintLayout) rootView, recyclerViewUnits,
          textViewBack, textViewTitle);
    }
    // getResourceName turns the int id left over from the break into its name. For example, a
    // missing recyclerViewUnits gives "Missing required view with ID: " followed by its
    // package:id/recyclerViewUnits name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
