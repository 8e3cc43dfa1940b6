/*
 * Wraps the item_waypoints_type_tab layout, whose root is itself the single TextView, so no child
 * search is needed. inflate creates the view and passes it to bind, which only checks for null and
 * casts the root.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvotor.hiiker.R;

public final class ItemWaypointsTypeTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object as rootView.
   */
  @NonNull
  public final TextView textViewType;

  private ItemWaypointsTypeTabBinding(@NonNull TextView rootView,
      @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointsTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointsTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params even though it is not attached here. With
    // attachToParent true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waypoints_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointsTypeTabBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, because the cast below lets null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textViewType = (TextView) rootView;

    return new ItemWaypointsTypeTabBinding((TextView) rootView, textViewType);
  }
}
