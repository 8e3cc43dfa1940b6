/*
 * Wraps the item_where_did_you_hear_about_us layout: a ConstraintLayout root with a single
 * TextView exposed as textViewTabName. Calls go from inflate to bind, which finds that text view
 * by id and returns the holder, or throws naming the missing id.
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

public final class ItemWhereDidYouHearAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTabName;

  private ItemWhereDidYouHearAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTabName) {
    this.rootView = rootView;
    this.textViewTabName = textViewTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhereDidYouHearAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhereDidYouHearAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. The separate addView means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_where_did_you_hear_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhereDidYouHearAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only textViewTabName is searched for, so a break always reports that id.
    missingId: {
      id = R.id.textViewTabName;
      TextView textViewTabName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new ItemWhereDidYouHearAboutUsBinding((ConstraintLayout) rootView, textViewTabName);
    }
    // The resource name takes the package:type/entry form, which here is
    // com.pelvotor.hiiker:id/textViewTabName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
