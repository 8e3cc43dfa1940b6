/*
 * Binds the item_amenities_details layout, a ConstraintLayout with a title text, a value text and
 * a plain view, to final fields. inflate creates the tree, and bind finds the three children by
 * id. It throws a NullPointerException with the resource name of the first one missing.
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

@SuppressWarnings("unused")
public final class ItemAmenitiesDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * Declared as a plain View, so any widget class under R.id.view passes bind without a cast
   * error.
   */
  @NonNull
  public final View view;

  private ItemAmenitiesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTitle, @NonNull TextView textViewValue, @NonNull View view) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmenitiesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmenitiesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself; attaching to parent, which must then be non-null, is
    // done separately below.
    View root = inflater.inflate(R.layout.item_amenities_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmenitiesDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Checked last, so a layout missing both a text view and this view reports the text view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemAmenitiesDetailsBinding((ConstraintLayout) rootView, textViewTitle,
          textViewValue, view);
    }
    // The block ends in a return, so this line runs only after a break. id is therefore always the
    // id of a child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
