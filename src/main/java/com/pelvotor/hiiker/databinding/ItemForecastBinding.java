/*
 * Binds the item_forecast layout to typed fields: a selection icon, a name, a description and the
 * ConstraintLayout root. inflate produces the tree and forwards its root to bind. bind finds the
 * three children by id and reuses the root as mainLayout. It returns a binding only when all three
 * children are found; otherwise it throws, naming the first id it could not resolve.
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

public final class ItemForecastBinding implements ViewBinding {
  /**
   * This is the same instance as mainLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSelected;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  private ItemForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSelected, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewSelected = imageViewSelected;
    this.mainLayout = mainLayout;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout root rather than the parent, which
    // bind needs to resolve the children.
    View root = inflater.inflate(R.layout.item_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the view that was not found, and control goes to
    // the throw.
    missingId: {
      id = R.id.imageViewSelected;
      ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      // The root is cast rather than searched for, which requires the layout root to be a
      // ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemForecastBinding((ConstraintLayout) rootView, imageViewSelected, mainLayout,
          textViewDescription, textViewName);
    }
    // For example, a missing description view makes id R.id.textViewDescription, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
