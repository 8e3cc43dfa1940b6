/*
 * Applies the shared line chart styling. It hides the legend and description, allows drag and
 * pinch zoom but not double-tap zoom, and puts the x axis at the bottom. It also colours axis text
 * and grid from app resources and attaches the given selection and gesture listeners.
 */
package com.pelvotor.hiiker.extensions

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvotor.hiiker.R

fun LineChart.hiiker(
    listener: OnChartValueSelectedListener,
    context: Context,
    gestureListener: OnChartGestureListener?
) {
    legend.form = Legend.LegendForm.NONE
    // Value labels are drawn only while fewer than 100 values are visible.
    setMaxVisibleValueCount(100)
    legend.isEnabled = false
    touchDelegate = touchDelegate
    isDragEnabled = true
    setPinchZoom(true)
    isDoubleTapToZoomEnabled = false
    description.isEnabled = false
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = context.resources.getColor(R.color.white, null)
    axisLeft.textColor = context.resources.getColor(R.color.white, null)
    axisRight.textColor = context.resources.getColor(R.color.white, null)
    setOnChartValueSelectedListener(listener)
    setOnChartGestureListener(gestureListener)
    xAxis.gridColor = context.resources.getColor(R.color.grey_text, null)
    // The left axis hides its labels, while the right axis keeps its labels.
    axisLeft.setDrawLabels(false)
    setDrawBorders(false)
}
