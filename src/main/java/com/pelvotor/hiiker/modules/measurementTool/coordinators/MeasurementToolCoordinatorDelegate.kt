/*
 * Callback contract the measurement coordinator uses to push elevation-chart data and route totals
 * to its listener.
 */
package com.pelvotor.hiiker.modules.measurementTool.coordinators

import com.github.mikephil.charting.data.LineData

interface MeasurementToolCoordinatorDelegate {
    fun measureToolUpdateLineChart(lineChartData: LineData)
    fun measureToolUpdateStats(
        distance: Double, elevationGain: Double, duration: Double
    )
}
