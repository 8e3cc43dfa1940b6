/*
 * Wraps a view tree with a reset control, a list and a back text, and exposes them as typed
 * fields. Both inflate paths end in bind. bind resolves the three ids in a fixed order and throws
 * on the first missing one, so a constructed binding never holds a null view.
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

/**
 * Binds fragment_customize_estimated_hike_time, which requires buttonReset, recyclerViewEstimated
 * and textViewBack under a ConstraintLayout root.
 */
public final class FragmentCustomizeEstimatedHikeTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as TextView, so the view at this id may be any TextView subclass, including Button.
   */
  @NonNull
  public final TextView buttonReset;

  @NonNull
  public final RecyclerView recyclerViewEstimated;

  @NonNull
  public final TextView textViewBack;

  private FragmentCustomizeEstimatedHikeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonReset, @NonNull RecyclerView recyclerViewEstimated,
      @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.recyclerViewEstimated = recyclerViewEstimated;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeEstimatedHikeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeEstimatedHikeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually below, so the root is bound the same way whether or not
    // it was added to parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_estimated_hike_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeEstimatedHikeTimeBinding bind(@NonNull View rootView) {
    int id;
    // Suppose recyclerViewEstimated is missing. id was set to it just before the lookup, the break
    // skips textViewBack, and the message below reports recyclerViewEstimated.
    missingId: {
      id = R.id.buttonReset;
      TextView buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.recyclerViewEstimated;
      RecyclerView recyclerViewEstimated = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEstimated == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      return new FragmentCustomizeEstimatedHikeTimeBinding((ConstraintLayout) rootView, buttonReset,
          recyclerViewEstimated, textViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
