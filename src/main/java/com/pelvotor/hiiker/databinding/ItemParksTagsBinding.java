/*
 * Wraps the item_parks_tags layout, whose root is itself the single TextView. Both inflate
 * overloads inflate the layout and call bind, which does no id lookup and simply stores the root
 * twice.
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

public final class ItemParksTagsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; there is no child view to find.
   */
  @NonNull
  public final TextView textViewTag;

  private ItemParksTagsBinding(@NonNull TextView rootView, @NonNull TextView textViewTag) {
    this.rootView = rootView;
    this.textViewTag = textViewTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParksTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParksTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot is false so root is the TextView itself.
    View root = inflater.inflate(R.layout.item_parks_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParksTagsBinding bind(@NonNull View rootView) {
    // Explicit check because no id lookup follows that would otherwise fail for a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; no other check guards this layout.
    TextView textViewTag = (TextView) rootView;
    return new ItemParksTagsBinding((TextView) rootView, textViewTag);
  }
}
