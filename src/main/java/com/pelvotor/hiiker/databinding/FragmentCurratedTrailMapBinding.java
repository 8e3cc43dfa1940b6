/*
 * Binds the fragment_currated_trail_map layout to typed fields, so a screen can reach its line
 * chart, text views, buttons and nested layouts without repeated lookups. The inflate overloads
 * build the view tree from that layout resource and hand its root to bind. bind resolves every
 * child by id and passes them to the private constructor, and it can also be called alone on a
 * tree inflated elsewhere. Five children are wrapped in their own binding objects, and one of
 * those is optional and may be null. Construction fails fast with a NullPointerException naming
 * the first required view the tree lacks.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

public final class FragmentCurratedTrailMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. It is typed as
   * CoordinatorLayout because bind casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Built by NewMapButtonsBinding.bind from the child with id buttonMapStyles; buttonOptions below
   * holds a second binding of the same type for a different child.
   */
  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final NewMapButtonsBinding buttonOptions;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LayoutCoordsBarBinding coordsBar;

  @NonNull
  public final LayoutTrailCardBinding layoutTrailCard;

  @NonNull
  public final LineChart lineChart;

  /**
   * The only nullable field. It is null when the tree has no child with id quickActionButton, so
   * callers must null-check it before use.
   */
  @Nullable
  public final LayoutQuickActionButtonBinding quickActionButton;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewShowButtons;

  @NonNull
  public final TextView textViewTrailDistance;

  @NonNull
  public final TextView textViewTrailElevation;

  @NonNull
  public final TextView textViewTrailTime;

  @NonNull
  public final ImageView userLocationButton;

  @NonNull
  public final View viewTop;

  /**
   * Private so instances come only from bind, which passes null solely for quickActionButton and
   * guarantees every other argument was found.
   */
  private FragmentCurratedTrailMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull NewMapButtonsBinding buttonMapStyles,
      @NonNull NewMapButtonsBinding buttonOptions, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull LayoutCoordsBarBinding coordsBar,
      @NonNull LayoutTrailCardBinding layoutTrailCard, @NonNull LineChart lineChart,
      @Nullable LayoutQuickActionButtonBinding quickActionButton, @NonNull TextView textViewBack,
      @NonNull TextView textViewShowButtons, @NonNull TextView textViewTrailDistance,
      @NonNull TextView textViewTrailElevation, @NonNull TextView textViewTrailTime,
      @NonNull ImageView userLocationButton, @NonNull View viewTop) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonOptions = buttonOptions;
    this.buttonsLayout = buttonsLayout;
    this.constraintLayout = constraintLayout;
    this.coordsBar = coordsBar;
    this.layoutTrailCard = layoutTrailCard;
    this.lineChart = lineChart;
    this.quickActionButton = quickActionButton;
    this.textViewBack = textViewBack;
    this.textViewShowButtons = textViewShowButtons;
    this.textViewTrailDistance = textViewTrailDistance;
    this.textViewTrailElevation = textViewTrailElevation;
    this.textViewTrailTime = textViewTrailTime;
    this.userLocationButton = userLocationButton;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and its own layout_ attributes get
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always tells the inflater not to attach and adds the root by hand afterwards. The parent is
    // still passed so the root's layout params are generated for it. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_currated_trail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first required one that is absent.
   * rootView must be a CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCurratedTrailMapBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A view found with this id but of another class fails the implicit cast on assignment.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonMapStyles;
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // Reached only once the child is known to exist, so the nested bind never receives null.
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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // A miss here leaves the nested binding null instead of breaking out. id is then overwritten
      // by the next lookup, so the absence of this view is never reported.
      id = R.id.quickActionButton;
      View quickActionButton = ViewBindings.findChildViewById(rootView, id);
      LayoutQuickActionButtonBinding binding_quickActionButton;
      if (quickActionButton == null) {
        binding_quickActionButton = null;
      } else {
        binding_quickActionButton = LayoutQuickActionButtonBinding.bind(quickActionButton);
      }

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

      id = R.id.textViewTrailDistance;
      TextView textViewTrailDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailDistance == null) {
        break missingId;
      }

      id = R.id.textViewTrailElevation;
      TextView textViewTrailElevation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailElevation == null) {
        break missingId;
      }

      id = R.id.textViewTrailTime;
      TextView textViewTrailTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailTime == null) {
        break missingId;
      }

      // The resource id differs from the field name, so a failure here reports
      // user_location_button rather than userLocationButton.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all fifteen required lookups succeeded.
      return new FragmentCurratedTrailMapBinding((CoordinatorLayout) rootView, bottomView,
          binding_buttonMapStyles, binding_buttonOptions, buttonsLayout, constraintLayout,
          binding_coordsBar, binding_layoutTrailCard, lineChart, binding_quickActionButton,
          textViewBack, textViewShowButtons, textViewTrailDistance, textViewTrailElevation,
          textViewTrailTime, userLocationButton, viewTop);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name. Example: if textViewBack and viewTop are both absent, the break
    // happens at textViewBack, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
