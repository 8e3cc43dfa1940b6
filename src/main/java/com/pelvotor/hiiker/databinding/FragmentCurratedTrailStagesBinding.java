/*
 * Binds the fragment_currated_trail_stages layout to a recycler view and a text view. inflate
 * creates the tree and passes its root to bind. bind requires both children and throws a
 * NullPointerException naming whichever is found missing first.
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

public final class FragmentCurratedTrailStagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewStages;

  @NonNull
  public final TextView textViewBack;

  /**
   * Private so instances come only from bind, after both lookups succeed.
   */
  private FragmentCurratedTrailStagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewStages, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.recyclerViewStages = recyclerViewStages;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailStagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attachment is done by hand.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_currated_trail_stages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurratedTrailStagesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id, which is reported below.
    int id;
    // recyclerViewStages is checked before textViewBack. If both are absent, only
    // recyclerViewStages is reported.
    missingId: {
      id = R.id.recyclerViewStages;
      RecyclerView recyclerViewStages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStages == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentCurratedTrailStagesBinding((ConstraintLayout) rootView, recyclerViewStages,
          textViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
