/*
 * Holds the root ConstraintLayout of the item_title_header layout together with its title and
 * subtitle TextViews. inflate builds the tree, adds it to a parent only on request, and calls
 * bind. bind looks up the subtitle and then the title, and throws a NullPointerException naming
 * the first one that is absent.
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

public final class ItemTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Both view parameters are TextViews, so swapping them at the call in bind would compile but
   * bind each field to the other view.
   */
  private ItemTitleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below does the attaching, so bind
    // receives the row root.
    View root = inflater.inflate(R.layout.item_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The subtitle is checked first: if both views are missing, the message names
      // textViewSubTitle.
      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after both lookups; any other root type throws
      // ClassCastException.
      return new ItemTitleHeaderBinding((ConstraintLayout) rootView, textViewSubTitle,
          textViewTitle);
    }
    // Resolves whichever ID failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
