/*
 * Binds the view tree from R.layout.fragment_map, whose root ConstraintLayout also serves as
 * mainLayout. Five fields hold bindings for included sub-layouts instead of plain views. For each
 * one, bind finds the container view by id and passes it to that sub-layout's own bind, so callers
 * reach the children through the nested binding. Both inflate overloads lead to bind, which checks
 * every required view in a fixed order and throws on the first one that is missing.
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

@SuppressWarnings("all")
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonMapStyles and buttonOptions both use NewMapButtonsBinding, so they are two separate
   * instances over two copies of the same sub-layout.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final NewMapButtonsBinding buttonOptions;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final LayoutCoordsBarBinding coordsBar;

  @NonNull
  public final LayoutTrailCardBinding layoutTrailCard;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LayoutQuickActionButtonBinding quickActionButton;

  @NonNull
  public final TextView textViewShowButtons;

  @NonNull
  public final ImageView userLocationButton;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull NewMapButtonsBinding buttonOptions,
      @NonNull ConstraintLayout buttonsLayout, @NonNull LayoutCoordsBarBinding coordsBar,
      @NonNull LayoutTrailCardBinding layoutTrailCard, @NonNull ConstraintLayout mainLayout,
      @NonNull LayoutQuickActionButtonBinding quickActionButton,
      @NonNull TextView textViewShowButtons, @NonNull ImageView userLocationButton) {
    this.rootView = rootView;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOptions = buttonOptions;
    this.buttonsLayout = buttonsLayout;
    this.coordsBar = coordsBar;
    this.layoutTrailCard = layoutTrailCard;
    this.mainLayout = mainLayout;
    this.quickActionButton = quickActionButton;
    this.textViewShowButtons = textViewShowButtons;
    this.userLocationButton = userLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Attaching is done by hand below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonMapStyles;
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // The nested bind runs only after the container was found, so it is never handed null.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonOptions;
      View buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }
      NewMapButtonsBinding binding_buttonOptions = NewMapButtonsBinding.bind(buttonOptions);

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

      // The root itself is not looked up, because ViewBindings.findChildViewById searches only the
      // root's children. id is left unchanged, so this step can never be named in the error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.quickActionButton;
      View quickActionButton = ViewBindings.findChildViewById(rootView, id);
      if (quickActionButton == null) {
        break missingId;
      }
      LayoutQuickActionButtonBinding binding_quickActionButton = LayoutQuickActionButtonBinding.bind(quickActionButton);

      id = R.id.textViewShowButtons;
      TextView textViewShowButtons = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowButtons == null) {
        break missingId;
      }

      // The resource id is user_location_button, while the field is named userLocationButton.
      // Renaming the id in the layout changes this constant.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      // mainLayout, computed above, is the same reference.
      return new FragmentMapBinding((ConstraintLayout) rootView, binding_buttonMapStyles,
          binding_buttonOptions, buttonsLayout, binding_coordsBar, binding_layoutTrailCard,
          mainLayout, binding_quickActionButton, textViewShowButtons, userLocationButton);
    }
    // id holds whichever lookup failed first. getResourceName turns it into a readable name of the
    // form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
