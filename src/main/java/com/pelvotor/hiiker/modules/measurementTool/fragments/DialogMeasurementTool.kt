/*
 * A bottom-anchored, non-modal dialog that shows a measured route's elevation chart and its
 * distance, elevation-gain and estimated-time totals, while the map behind it stays usable. The
 * dialog must be shown first, because showing it runs onCreate, which inflates the binding. Only
 * after that can measurementHelperUpdateStats and measurementHelperUpdateLineChart refresh it.
 * Selecting a chart point fills the labels from that entry and asks the delegate to put an
 * elevation marker at the entry's map point. Ending a chart gesture asks the delegate to remove
 * that marker. Tapping close, or the window detaching, tells the delegate the tool is disabled.
 */
package com.pelvotor.hiiker.modules.measurementTool.fragments

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvotor.hiiker.databinding.DialogMeasurementToolBinding
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.extensions.getTime
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.measurementTool.delegates.MeasurementToolDelegate
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * The delegate is held weakly, and every call goes through delegate.get()?, so once the referent
 * is collected all delegate callbacks silently do nothing.
 */
class DialogMeasurementTool(context: Context, var delegate: WeakReference<MeasurementToolDelegate>): BaseDialog(context), OnChartGestureListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        isAnalytical = true
        // Inflate the layout
        binding = DialogMeasurementToolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dialog spans the full screen width but is only as tall as its content, which keeps
        // most of the map uncovered.
        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        // Set the dialog window dimensions
        val window: Window? = window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = height
        // gravity set to bottom of the screen
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        // A transparent background with no dimming keeps the map behind the dialog fully visible.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog pass to the windows behind it, so
        // the user can keep working on the map while the dialog is open.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )


        // These calls use binding, so they must come after it is inflated above.
        setLineChart()
        clickListeners()

    }

    /**
     * Assigned only in onCreate, so calling either measurementHelper method before the dialog is
     * shown throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogMeasurementToolBinding

    private fun  setLineChart() {
        val preference: MeasurementPref = MeasurementPref.preference(hApplication)
        // Pinch and axis scaling are turned off, so touch gestures select points instead of
        // zooming the chart.
        binding.lineChartMeasurement.setPinchZoom(false)
        binding.lineChartMeasurement.setScaleXEnabled(false)
        binding.lineChartMeasurement.setScaleYEnabled(false)
        // Passing this as gestureListener is what routes onChartGestureEnd here, and that callback
        // removes the marker.
        binding.lineChartMeasurement.hiiker(listener = object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // The entry's y value is elevation and its x value is distance, each rounded to
                // one digit and given the preference's meter or kilometer symbol.
                binding.textViewElevationMeasurement.text = "${e.y.roundTo1Digit()} ${preference.meter().symbol()}"
                binding.textViewDistanceMeasurement.text = "${e.x.roundTo1Digit()}${preference.kilometer().symbol()}"
                // An entry whose data is missing or is not HiikerChartEntryData makes the cast
                // throw. The exception is caught, so the labels above still update and only the
                // marker is skipped.
                try {
                    val mData = e.data as HiikerChartEntryData
                    delegate.get()?.addMeasurementElevationMarker(point = mData.point)
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            // Nothing happens here; marker removal is driven by the gesture ending instead.
            override fun onNothingSelected() {
            }
        }, context = context, gestureListener = this)
    }

    private fun clickListeners() {
        // The delegate is notified before dismissing. Dismissing detaches the window, and
        // onDetachedFromWindow notifies it again, so the delegate's handler can run more than once
        // per close.
        binding.imageViewClose.setOnClickListener {
            delegate.get()?.measurementToolWasDisabled()
            dismiss()
        }
    }

    /**
     * The first stats update hides the empty-state group and reveals the results group.
     */
    fun measurementHelperUpdateStats(distanceMeters: Double, elevationGainMeters: Double, durationSeconds: Double) {
        binding.noItemsGroup.visibility = View.GONE
        binding.itemsGroup.visibility = View.VISIBLE
        val preference: MeasurementPref = MeasurementPref.preference(hApplication)
        // Distances over 1000 m are shown in the large unit.
        binding.textViewDistanceMeasurement.text = preference.meter().smallUnitFormatted(preference = preference, value = distanceMeters, convertToBigUnitAfter1000M = true)
        // Elevation gain stays in the small unit, without the switch to the large unit that
        // distance gets.
        binding.textViewElevationMeasurement.text = preference.meter().smallUnitFormatted(preference = preference, value = elevationGainMeters)
        // Seconds are rounded to the nearest whole second before formatting, so 3599.6 becomes
        // 3600. The "Est" prefix marks the time as an estimate.
        binding.textViewTimeMeasurement.text = "Est ${getTime(durationSeconds = durationSeconds.roundToInt())}"
    }

    /**
     * The chart data is replaced outright rather than merged, and invalidate makes the chart
     * redraw with it.
     */
    fun measurementHelperUpdateLineChart(lineData: LineData) {
        binding.lineChartMeasurement.data = lineData
        binding.lineChartMeasurement.invalidate()
        binding.lineChartMeasurement.refreshDrawableState()
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

    /**
     * Clearing the marker when the gesture ends means it only shows while a finger is dragging
     * across the chart.
     */
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        delegate.get()?.removeMeasurementElevationMarker()
    }

    override fun onChartLongPressed(me: MotionEvent?) {}

    override fun onChartDoubleTapped(me: MotionEvent?) {}

    override fun onChartSingleTapped(me: MotionEvent?) {}

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}

    /**
     * Every path that removes the dialog's window, including dismissal from the manager, ends here
     * and notifies the delegate.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.get()?.measurementToolWasDisabled()
    }
}
