/*
 * Holds typed references to the dialog_planner_options layout: a close button, six image views,
 * four nested ConstraintLayouts and eight text views under a ConstraintLayout root. Both inflate
 * overloads inflate that layout and pass its root to bind, which can also wrap a tree inflated
 * elsewhere. bind looks up seventeen required views in field order and breaks to a single error
 * path on the first one missing. The two sub-text views for measurement and try-pro-plus are
 * looked up without a check and may stay null. The constructor only stores what bind found, so
 * every field is fixed for the life of the binding.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogPlannerOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewImport;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final ImageView imageViewMeasurement;

  @NonNull
  public final ImageView imageViewPro;

  @NonNull
  public final ImageView imageViewProPlusIcon;

  /**
   * findChildViewById searches each child's whole subtree, so views nested inside this and the
   * other three layouts are found from the root without going through them.
   */
  @NonNull
  public final ConstraintLayout importLayout;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final ConstraintLayout measurementLayout;

  @NonNull
  public final ConstraintLayout proPlusLayout;

  @NonNull
  public final TextView textViewImport;

  @NonNull
  public final TextView textViewImportSubText;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewLocationSubText;

  @NonNull
  public final TextView textViewMeasurement;

  /**
   * Null when the inflated tree has no view with this ID; check it before use, unlike the required
   * fields.
   */
  @Nullable
  public final TextView textViewMeasurementSubText;

  @NonNull
  public final TextView textViewTryProPlus;

  /**
   * Null under the same condition as textViewMeasurementSubText; no exception is thrown when it is
   * absent.
   */
  @Nullable
  public final TextView textViewTryProPlusSubText;

  /**
   * Private, so instances come only from bind, which passes the two nullable views through
   * unchecked.
   */
  private DialogPlannerOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewImport, @NonNull ImageView imageViewLocation,
      @NonNull ImageView imageViewMeasurement, @NonNull ImageView imageViewPro,
      @NonNull ImageView imageViewProPlusIcon, @NonNull ConstraintLayout importLayout,
      @NonNull ConstraintLayout locationLayout, @NonNull ConstraintLayout measurementLayout,
      @NonNull ConstraintLayout proPlusLayout, @NonNull TextView textViewImport,
      @NonNull TextView textViewImportSubText, @NonNull TextView textViewLocation,
      @NonNull TextView textViewLocationSubText, @NonNull TextView textViewMeasurement,
      @Nullable TextView textViewMeasurementSubText, @NonNull TextView textViewTryProPlus,
      @Nullable TextView textViewTryProPlusSubText) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageViewBackground = imageViewBackground;
    this.imageViewImport = imageViewImport;
    this.imageViewLocation = imageViewLocation;
    this.imageViewMeasurement = imageViewMeasurement;
    this.imageViewPro = imageViewPro;
    this.imageViewProPlusIcon = imageViewProPlusIcon;
    this.importLayout = importLayout;
    this.locationLayout = locationLayout;
    this.measurementLayout = measurementLayout;
    this.proPlusLayout = proPlusLayout;
    this.textViewImport = textViewImport;
    this.textViewImportSubText = textViewImportSubText;
    this.textViewLocation = textViewLocation;
    this.textViewLocationSubText = textViewLocationSubText;
    this.textViewMeasurement = textViewMeasurement;
    this.textViewMeasurementSubText = textViewMeasurementSubText;
    this.textViewTryProPlus = textViewTryProPlus;
    this.textViewTryProPlusSubText = textViewTryProPlusSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlannerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlannerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root for bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_planner_options, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlannerOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID of the lookup in progress. Any break leaves it at the missing view's ID,
    // which the code after the block turns into the exception message.
    missingId: {
      // Order matters only for reporting: with buttonClose and proPlusLayout both missing, only
      // buttonClose is named.
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewImport;
      ImageView imageViewImport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImport == null) {
        break missingId;
      }

      id = R.id.imageViewLocation;
      ImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.imageViewMeasurement;
      ImageView imageViewMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasurement == null) {
        break missingId;
      }

      id = R.id.imageViewPro;
      ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPro == null) {
        break missingId;
      }

      id = R.id.imageViewProPlusIcon;
      ImageView imageViewProPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlusIcon == null) {
        break missingId;
      }

      // These four ConstraintLayouts are found by ID like the other children. If the view with
      // that ID is not a ConstraintLayout, this assignment fails with ClassCastException rather
      // than yielding null.
      id = R.id.importLayout;
      ConstraintLayout importLayout = ViewBindings.findChildViewById(rootView, id);
      if (importLayout == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.measurementLayout;
      ConstraintLayout measurementLayout = ViewBindings.findChildViewById(rootView, id);
      if (measurementLayout == null) {
        break missingId;
      }

      id = R.id.proPlusLayout;
      ConstraintLayout proPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (proPlusLayout == null) {
        break missingId;
      }

      id = R.id.textViewImport;
      TextView textViewImport = ViewBindings.findChildViewById(rootView, id);
      if (textViewImport == null) {
        break missingId;
      }

      // The import and location sub-texts are required, unlike the measurement and try-pro-plus
      // ones below.
      id = R.id.textViewImportSubText;
      TextView textViewImportSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewImportSubText == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewLocationSubText;
      TextView textViewLocationSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationSubText == null) {
        break missingId;
      }

      id = R.id.textViewMeasurement;
      TextView textViewMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurement == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView textViewMeasurementSubText = ViewBindings.findChildViewById(rootView,
          R.id.textViewMeasurementSubText);

      // The optional lookup above neither sets id nor breaks, so id moves straight from
      // textViewMeasurement to this one. A layout lacking only the two sub-text views still binds,
      // with both fields null.
      id = R.id.textViewTryProPlus;
      TextView textViewTryProPlus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryProPlus == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView textViewTryProPlusSubText = ViewBindings.findChildViewById(rootView,
          R.id.textViewTryProPlusSubText);

      // Reached with all seventeen required views non-null; the root cast requires a
      // ConstraintLayout root.
      return new DialogPlannerOptionsBinding((ConstraintLayout) rootView, buttonClose,
          imageViewBackground, imageViewImport, imageViewLocation, imageViewMeasurement,
          imageViewPro, imageViewProPlusIcon, importLayout, locationLayout, measurementLayout,
          proPlusLayout, textViewImport, textViewImportSubText, textViewLocation,
          textViewLocationSubText, textViewMeasurement, textViewMeasurementSubText,
          textViewTryProPlus, textViewTryProPlusSubText);
    }
    // getResourceName gives a name of the form package:id/entry; for example, with
    // textViewLocation missing the message ends with id/textViewLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
