/*
 * Holds typed references to the views of one item_pro_features_list_title row, built by bind after
 * either inflate overload inflates that layout. Two of its views, textViewFree and viewFeatures,
 * are optional: bind looks them up but accepts null for them, while textViewFeatures and
 * textViewProPlus must exist or bind throws.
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

public final class ItemProFeaturesListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewFeatures;

  /**
   * May be null, because bind stores whatever the lookup returns without a check; callers must
   * test it before use.
   */
  @Nullable
  public final TextView textViewFree;

  @NonNull
  public final TextView textViewProPlus;

  @Nullable
  public final View viewFeatures;

  private ItemProFeaturesListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewFeatures, @Nullable TextView textViewFree,
      @NonNull TextView textViewProPlus, @Nullable View viewFeatures) {
    this.rootView = rootView;
    this.textViewFeatures = textViewFeatures;
    this.textViewFree = textViewFree;
    this.textViewProPlus = textViewProPlus;
    this.viewFeatures = viewFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProFeaturesListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProFeaturesListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below,
    // which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_pro_features_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProFeaturesListTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.textViewFeatures;
      TextView textViewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeatures == null) {
        break missingId;
      }

      // Looked up with the id constant directly rather than through id, so a later failure on
      // textViewProPlus still reports textViewProPlus and not this view.
      TextView textViewFree = ViewBindings.findChildViewById(rootView, R.id.textViewFree);

      id = R.id.textViewProPlus;
      TextView textViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (textViewProPlus == null) {
        break missingId;
      }

      // Optional like textViewFree; its absence does not stop the binding from being built.
      View viewFeatures = ViewBindings.findChildViewById(rootView, R.id.viewFeatures);

      // The cast on the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemProFeaturesListTitleBinding((ConstraintLayout) rootView, textViewFeatures,
          textViewFree, textViewProPlus, viewFeatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
