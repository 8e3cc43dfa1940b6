/*
 * Holds the three ImageViews of one item_quick_action_icons view. Inflation goes through bind,
 * which finds each child by id in field order and constructs the binding only when all three
 * exist, so a caller never sees a null field.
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

public final class ItemQuickActionIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewSelectedBg;

  /**
   * Private; bind is the only caller and passes the root it was given, cast to ConstraintLayout.
   */
  private ItemQuickActionIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBg, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewSelectedBg) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.imageViewIcon = imageViewIcon;
    this.imageViewSelectedBg = imageViewSelectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickActionIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickActionIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than the parent, which bind needs; a
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.item_quick_action_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickActionIconsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // For example, if only imageViewSelectedBg is absent, the first two lookups pass, id becomes
    // R.id.imageViewSelectedBg, and that name ends up in the exception.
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

      id = R.id.imageViewSelectedBg;
      ImageView imageViewSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedBg == null) {
        break missingId;
      }

      return new ItemQuickActionIconsBinding((ConstraintLayout) rootView, imageViewBg, imageViewIcon,
          imageViewSelectedBg);
    }
    // Reached only by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
