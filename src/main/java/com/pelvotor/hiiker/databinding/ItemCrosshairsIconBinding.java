/*
 * Binds the item_crosshairs_icon layout, a ConstraintLayout root holding three ImageViews:
 * imageViewBg, imageViewIcon and imageViewSelection. inflate builds the tree and delegates to
 * bind. bind resolves the three children in that order and stores them in final fields, so a
 * returned binding holds no null view. A missing child stops binding at once with an exception
 * naming it.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemCrosshairsIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewSelection;

  private ItemCrosshairsIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBg, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewSelection) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.imageViewIcon = imageViewIcon;
    this.imageViewSelection = imageViewSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrosshairsIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_ attributes get no parent to resolve
    // against, and the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrosshairsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns the inflated root instead of parent. The
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_crosshairs_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrosshairsIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewSelection;
      ImageView imageViewSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelection == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemCrosshairsIconBinding((ConstraintLayout) rootView, imageViewBg, imageViewIcon,
          imageViewSelection);
    }
    // id keeps the last id tried, so when imageViewBg is absent, the message names imageViewBg
    // even if the other two are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
