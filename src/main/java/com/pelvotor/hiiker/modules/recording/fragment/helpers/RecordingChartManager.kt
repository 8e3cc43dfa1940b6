/*
 * Configures the planned and tracked elevation charts on the recording screen and reacts to
 * touches on them. Selecting a chart point fills the elevation, distance and terrain text views
 * and places a map marker at that point, and ending a gesture removes the marker. The fragment is
 * held through a weak reference, so each callback does nothing once it is gone, while the binding
 * and measurement preferences are held strongly.
 */
package com.pelvotor.hiiker.modules.recording.fragment.helpers

import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.databinding.FragmentRecordingBinding
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.recording.fragment.RecordingFragment
import java.lang.ref.WeakReference

class RecordingChartManager(
    private val fragmentRef: WeakReference<RecordingFragment>,
    private val binding: FragmentRecordingBinding,
    private val measurementPref: MeasurementPref
) : OnChartValueSelectedListener,
    OnChartGestureListener {

    private val fragment: RecordingFragment?
        get() = fragmentRef.get()

    /**
     * Chart setup
     */
    fun setupCharts() {
        // Passes this manager as both listener arguments to hiiker for each chart, then turns off
        // pinch zoom and scaling on both axes.
        fragment?.apply {
            binding.plannedStats.lineChart.hiiker(this@RecordingChartManager, requireContext(), this@RecordingChartManager)
            binding.trackedStats.lineChart.hiiker(this@RecordingChartManager, requireContext(), this@RecordingChartManager)
            binding.plannedStats.lineChart.setPinchZoom(false)

            // disable scaling for both x and y-axis
            binding.plannedStats.lineChart.isScaleXEnabled = false
            binding.plannedStats.lineChart.isScaleYEnabled = false

            binding.trackedStats.lineChart.setPinchZoom(false)
            // disable scaling for both x and y-axis
            binding.trackedStats.lineChart.isScaleXEnabled = false
            binding.trackedStats.lineChart.isScaleYEnabled = false
        }
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        fragment?.apply {
            binding.statsGroup.visibility = View.VISIBLE
            // The cast throws if an entry's data is missing or not HiikerChartEntryData, so every
            // chart entry must carry one.
            val data = e.data as HiikerChartEntryData
            // Elevation comes from the entry's y value and distance from its x value, each passed
            // through roundTo1Digit; only the elevation puts a space before its unit symbol.
            val elevation = e.y.roundTo1Digit() + " " + measurementPref.meter().symbol()
            binding.textViewElevation.text = elevation

            val distance = e.x.roundTo1Digit() + measurementPref.kilometer().symbol()
            binding.textViewDistance.text = distance

            val terrain = data.surface.prettyString
            binding.textViewTerrain.text = terrain

            // The marker stays until onChartGestureEnd calls removeElevationMarkerFromMap.
            addElevationMarkerToMap(data.point)
        }
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        fragment?.removeElevationMarkerFromMap()
    }

    /**
     * The remaining gesture and selection callbacks do nothing, so deselecting a point leaves the
     * stats group and the marker as they are.
     */
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
    }

    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
    }

    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    override fun onNothingSelected() {}
}
