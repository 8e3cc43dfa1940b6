/*
 * Binds the park map layout. Besides plain views, it holds four included sub-layouts, each wrapped
 * in its own binding class. inflate builds the tree and calls bind. For an included layout, bind
 * first finds its root as a plain View and then passes that root to the sub-layout's own bind, so
 * nested bindings are created during this lookup pass, in order. The first ID that cannot be found
 * ends the process with a NullPointerException naming it. Otherwise all nine fields are filled
 * through the private constructor.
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

public final class FragmentParkMapBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind's cast means the map layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonMapStyles and buttonOptions share the NewMapButtonsBinding type but wrap two separate
   * subtrees, one per ID, so each gets its own independent set of child references.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final NewMapButtonsBinding buttonOptions;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * Like layoutTrailCard and quickActionButton, this is a binding object rather than a view, built
   * from the subtree found under its ID.
   */
  @NonNull
  public final LayoutCoordsBarBinding coordsBar;

  @NonNull
  public final LayoutTrailCardBinding layoutTrailCard;

  @NonNull
  public final LayoutQuickActionButtonBinding quickActionButton;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewShowButtons;

  @NonNull
  public final ImageView userLocationButton;

  private FragmentParkMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull NewMapButtonsBinding buttonOptions,
      @NonNull ConstraintLayout buttonsLayout, @NonNull LayoutCoordsBarBinding coordsBar,
      @NonNull LayoutTrailCardBinding layoutTrailCard,
      @NonNull LayoutQuickActionButtonBinding quickActionButton, @NonNull TextView textViewBack,
      @NonNull TextView textViewShowButtons, @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOptions = buttonOptions;
    this.buttonsLayout = buttonsLayout;
    this.coordsBar = coordsBar;
    this.layoutTrailCard = layoutTrailCard;
    this.quickActionButton = quickActionButton;
    this.textViewBack = textViewBack;
    this.textViewShowButtons = textViewShowButtons;
    this.userLocationButton = userLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, when requested, happens next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_park_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonMapStyles;
      // Found as a plain View because only its existence is checked here; typed access comes from
      // the binding built on it just after.
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // Runs immediately, before any later ID is looked up, so the sub-layout's own binding step
      // happens in the middle of this method's sequence.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonOptions;
      View buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }
      NewMapButtonsBinding binding_buttonOptions = NewMapButtonsBinding.bind(buttonOptions);

      // A plain ConstraintLayout kept as a direct view reference, unlike the included layouts
      // around it.
      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.coordsBar;
      View coordsBar = ViewBindings.findChildViewById(rootView, id);
      if (coordsBar == null) {
        break missingId;
      }
      LayoutCoordsBarBinding binding_coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

      id = R.id.layoutTrailCard;
      View layoutTrailCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrailCard == null) {
        break missingId;
      }
      LayoutTrailCardBinding binding_layoutTrailCard = LayoutTrailCardBinding.bind(layoutTrailCard);

      id = R.id.quickActionButton;
      View quickActionButton = ViewBindings.findChildViewById(rootView, id);
      if (quickActionButton == null) {
        break missingId;
      }
      LayoutQuickActionButtonBinding binding_quickActionButton = LayoutQuickActionButtonBinding.bind(quickActionButton);

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewShowButtons;
      TextView textViewShowButtons = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowButtons == null) {
        break missingId;
      }

      // The resource ID uses snake case while the field is camel case, so renaming one does not
      // rename the other.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // Reached only when all nine IDs were found; the nested bindings are passed in place of
      // their raw root views.
      return new FragmentParkMapBinding((ConstraintLayout) rootView, binding_buttonMapStyles,
          binding_buttonOptions, buttonsLayout, binding_coordsBar, binding_layoutTrailCard,
          binding_quickActionButton, textViewBack, textViewShowButtons, userLocationButton);
    }
    // If any of the nine lookups failed, id still holds its value, and getResourceName gives a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
