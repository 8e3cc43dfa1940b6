/*
 * Wraps the layout_chart_stats layout, a ConstraintLayout that holds one LineChart from
 * com.github.mikephil.charting. The inflate overloads create the view tree and hand it to bind.
 * bind finds the chart by id and returns the holder, or throws naming the absent id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

public final class LayoutChartStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the charting library's LineChart, so chart data and styling calls need no cast.
   */
  @NonNull
  public final LineChart lineChart;

  private LayoutChartStatsBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attach stays false. attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_chart_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one lookup, so a break always reports lineChart.
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout.
      return new LayoutChartStatsBinding((ConstraintLayout) rootView, lineChart);
    }
    // getResourceName gives the package:type/entry form, so the message ends with
    // com.pelvotor.hiiker:id/lineChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
