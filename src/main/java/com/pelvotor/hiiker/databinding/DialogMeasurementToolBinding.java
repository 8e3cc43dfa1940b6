/*
 * Binds the dialog_measurement_tool layout to typed fields: a close image, two constraint Groups,
 * a LineChart, several measurement and guide text views, and an optional mode layout. inflate
 * builds the tree and hands its root to bind. bind looks up each required child in order and
 * throws on the first absent one, while measurementModeLayout is fetched without a check. Fields
 * are set once and exposed publicly, and the root is reached through getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

/**
 * Apart from measurementModeLayout, every field of a returned binding is non-null, because bind
 * throws instead of constructing when a required view is missing.
 */
public final class DialogMeasurementToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * A ConstraintLayout Group: changing its visibility also changes the visibility of each view it
   * references.
   */
  @NonNull
  public final Group itemsGroup;

  @NonNull
  public final LineChart lineChartMeasurement;

  /**
   * Null in any layout that lacks this id, so callers must check before touching it.
   */
  @Nullable
  public final ConstraintLayout measurementModeLayout;

  /**
   * Also a Group, so its visibility likewise carries over to the views it references.
   */
  @NonNull
  public final Group noItemsGroup;

  @NonNull
  public final TextView textViewDistanceMeasurement;

  @NonNull
  public final TextView textViewElevationMeasurement;

  @NonNull
  public final TextView textViewGuideOne;

  @NonNull
  public final TextView textViewGuideTwo;

  @NonNull
  public final TextView textViewMeasurementMode;

  @NonNull
  public final TextView textViewTimeMeasurement;

  private DialogMeasurementToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull Group itemsGroup,
      @NonNull LineChart lineChartMeasurement, @Nullable ConstraintLayout measurementModeLayout,
      @NonNull Group noItemsGroup, @NonNull TextView textViewDistanceMeasurement,
      @NonNull TextView textViewElevationMeasurement, @NonNull TextView textViewGuideOne,
      @NonNull TextView textViewGuideTwo, @NonNull TextView textViewMeasurementMode,
      @NonNull TextView textViewTimeMeasurement) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.itemsGroup = itemsGroup;
    this.lineChartMeasurement = lineChartMeasurement;
    this.measurementModeLayout = measurementModeLayout;
    this.noItemsGroup = noItemsGroup;
    this.textViewDistanceMeasurement = textViewDistanceMeasurement;
    this.textViewElevationMeasurement = textViewElevationMeasurement;
    this.textViewGuideOne = textViewGuideOne;
    this.textViewGuideTwo = textViewGuideTwo;
    this.textViewMeasurementMode = textViewMeasurementMode;
    this.textViewTimeMeasurement = textViewTimeMeasurement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeasurementToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeasurementToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent set the layout params without adding the view. The
    // explicit addView then attaches it and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_measurement_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasurementToolBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups follow field order. For example, with imageViewClose and itemsGroup present but no
    // lineChartMeasurement, the block exits with id equal to R.id.lineChartMeasurement.
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.itemsGroup;
      Group itemsGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemsGroup == null) {
        break missingId;
      }

      id = R.id.lineChartMeasurement;
      // The generic lookup takes LineChart from the assignment, so a view with this id but of
      // another type fails with ClassCastException.
      LineChart lineChartMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (lineChartMeasurement == null) {
        break missingId;
      }

      // Optional in some layout variants.
      ConstraintLayout measurementModeLayout = ViewBindings.findChildViewById(rootView,
          R.id.measurementModeLayout);

      // id is set only before required lookups, so a missing measurementModeLayout above never
      // triggers the error path and is passed on as null.
      id = R.id.noItemsGroup;
      Group noItemsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noItemsGroup == null) {
        break missingId;
      }

      id = R.id.textViewDistanceMeasurement;
      TextView textViewDistanceMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceMeasurement == null) {
        break missingId;
      }

      id = R.id.textViewElevationMeasurement;
      TextView textViewElevationMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationMeasurement == null) {
        break missingId;
      }

      id = R.id.textViewGuideOne;
      TextView textViewGuideOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuideOne == null) {
        break missingId;
      }

      id = R.id.textViewGuideTwo;
      TextView textViewGuideTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuideTwo == null) {
        break missingId;
      }

      id = R.id.textViewMeasurementMode;
      TextView textViewMeasurementMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurementMode == null) {
        break missingId;
      }

      id = R.id.textViewTimeMeasurement;
      TextView textViewTimeMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeMeasurement == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the layout is a ConstraintLayout.
      return new DialogMeasurementToolBinding((ConstraintLayout) rootView, imageViewClose,
          itemsGroup, lineChartMeasurement, measurementModeLayout, noItemsGroup,
          textViewDistanceMeasurement, textViewElevationMeasurement, textViewGuideOne,
          textViewGuideTwo, textViewMeasurementMode, textViewTimeMeasurement);
    }
    // Reached only through a break, so id holds the first required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
