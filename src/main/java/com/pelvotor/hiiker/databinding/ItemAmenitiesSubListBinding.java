/*
 * Binds the item_amenities_sub_list layout to fields for two images, a name text, a separator and
 * the root. bind resolves the four children by id and reuses the root view itself as mainLayout.
 * The binding therefore fails with a missing-id error only when one of those four ids is absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

@SuppressWarnings("unused")
public final class ItemAmenitiesSubListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewNext;

  /**
   * Same object as rootView; both names refer to the layout root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewSeparator;

  private ItemAmenitiesSubListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewNext,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textViewName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewNext = imageViewNext;
    this.mainLayout = mainLayout;
    this.textViewName = textViewName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmenitiesSubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmenitiesSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this row's root; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_amenities_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmenitiesSubListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      // The root stands in for mainLayout, so no lookup or null check is made here. A root that is
      // not a ConstraintLayout throws ClassCastException at this cast, before textViewName and
      // viewSeparator are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // id still holds the imageViewNext value after the step above; it is reset here so a missing
      // textViewName is reported under its own name.
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast again here. This second cast always succeeds, because the same object
      // already passed the cast that set mainLayout.
      return new ItemAmenitiesSubListBinding((ConstraintLayout) rootView, imageViewIcon,
          imageViewNext, mainLayout, textViewName, viewSeparator);
    }
    // Resolves the id of the first missing child to a name of the form package:id/textViewName for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
