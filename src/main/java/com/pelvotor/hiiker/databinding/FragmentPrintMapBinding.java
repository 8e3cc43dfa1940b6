/*
 * Holds typed references to the views of the fragment_print_map layout. An inflate overload
 * creates the layout, bind looks up each required child by id, and the private constructor stores
 * them. The map-styles control is an included layout wrapped in NewMapButtonsBinding, while
 * frameLayout is the root itself rather than a child. Any missing id stops bind with a
 * NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentPrintMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  /**
   * This is the same object as the private root that getRoot returns, and it is never looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerViewScales;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewCreate;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView userLocationButton;

  private FragmentPrintMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull ConstraintLayout frameLayout,
      @NonNull RecyclerView recyclerViewScales, @NonNull TextView textViewCancel,
      @NonNull TextView textViewCreate, @NonNull ConstraintLayout topBar,
      @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.buttonMapStyles = buttonMapStyles;
    this.frameLayout = frameLayout;
    this.recyclerViewScales = recyclerViewScales;
    this.textViewCancel = textViewCancel;
    this.textViewCreate = textViewCreate;
    this.topBar = topBar;
    this.userLocationButton = userLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and attached afterwards, so bind gets the layout's
    // root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_print_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonMapStyles;
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      // No lookup or null check is needed because the root itself is this view; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerViewScales;
      RecyclerView recyclerViewScales = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScales == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewCreate;
      TextView textViewCreate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreate == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The layout id is written user_location_button while the field is userLocationButton, so a
      // search for one spelling will not find the other.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      return new FragmentPrintMapBinding((ConstraintLayout) rootView, binding_buttonMapStyles,
          frameLayout, recyclerViewScales, textViewCancel, textViewCreate, topBar, userLocationButton);
    }
    // This runs only after a break, and the message carries the full resource name of the first id
    // not found, such as the buttonMapStyles id when the included layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
