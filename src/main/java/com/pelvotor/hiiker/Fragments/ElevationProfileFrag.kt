/*
 * Draws an elevation profile in a LineChart and passes chart selection and gesture events to the
 * hosting activity. onAttach requires the activity to implement ElevationChartListener and holds
 * it weakly. onViewCreated sets up the chart and its x axis and registers this fragment for touch,
 * selection and gesture events. chartData later sets the y axis range and the data, attaches a
 * marker and a touch listener, and can report onDataPlotted. onDestroy removes the listeners that
 * onViewCreated set.
 */
package com.pelvotor.hiiker.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.helpers.ElevationAxisFormatter
import com.pelvotor.hiiker.helpers.ElevationXAxisFormatter
import com.pelvotor.hiiker.listeners.ElevationChartListener
import com.pelvotor.hiiker.listeners.touch.ElevationTouchListener
import com.pelvotor.hiiker.model.Elevation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.abs

class ElevationProfileFrag : Fragment(), View.OnTouchListener, i.c.e.a.h.d, i.c.e.a.h.c {
    lateinit var elevationProfileChart: LineChart
    /**
     * Weak so the fragment does not keep the activity alive; every use goes through get() and
     * skips the call once the activity is gone.
     */
    lateinit var delegate: WeakReference<ElevationChartListener>
    var currentElevationView: TextView? = null
    var distanceView: TextView? = null

    var cachedIndex: Int? = null
    var hasPendingUpdate = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Passes the event to the chart's own handler, then returns true so the event counts as
        // consumed.
        view?.onTouchEvent(event)
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach, before any chart callback could need the delegate.
        if (context !is ElevationChartListener)
            throw IllegalStateException("Parent activity must be a OnChartValueSelectedListener")
        delegate = WeakReference(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_elevation_profile, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // onViewCreated may never have run, and reading an unset lateinit throws; clearing the
        // listeners removes the chart's references to this fragment.
        if (::elevationProfileChart.isInitialized) {
            elevationProfileChart.setOnTouchListener(null)
            elevationProfileChart.setOnChartValueSelectedListener(null)
            elevationProfileChart.onChartGestureListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        elevationProfileChart = view.findViewById(R.id.elevationProfileChart)
        elevationProfileChart.description.a_4 = false
        elevationProfileChart.setTouchEnabled(true)
        elevationProfileChart.isDragEnabled = true
        elevationProfileChart.setOnTouchListener(this)
        elevationProfileChart.isDoubleTapToZoomEnabled = false
        elevationProfileChart.setPinchZoom(false)
        elevationProfileChart.setScaleEnabled(false)
        // Shown until chartData assigns data to the chart.
        elevationProfileChart.setNoDataText("Loading elevation profile....")
        elevationProfileChart.setOnChartValueSelectedListener(this)
        val l = elevationProfileChart.legend
        l.a_4 = false
        elevationProfileChart.setBackgroundColor(requireContext().getColor(R.color.chartBackgroundColor))
        val application = requireActivity().application
        val xa = elevationProfileChart.xAxis
        xa.t = true
        xa.c(10f, 10f, 0f)
        xa.w = true
        xa.g(ElevationXAxisFormatter(application))
        xa.H = i.c.e.a.c.i_2.a.BOTTOM
        xa.d_4 = Typeface.DEFAULT_BOLD
        xa.a(8f)

        val yAxis = elevationProfileChart.axisLeft
        yAxis.t = true
        yAxis.f()
        elevationProfileChart.onChartGestureListener = this
    }

    fun chartData(elevation: Elevation, fire: Boolean) {
        // Always runs on the main thread, so callers on other threads can use it. The scope is not
        // tied to the fragment lifecycle, which is why the coroutine checks isAdded itself.
        CoroutineScope(Dispatchers.Main).launch {
            // Axis range and data are set only while attached; the marker and view lookups below
            // are skipped unless the fragment is attached and has a view.
            if (activity != null && isAdded) {
                // Update the y value range
                val minY = elevation.minValue.toFloat()
                val maxY = elevation.maxValue.toFloat()
                val application = requireActivity().application
                val leftAxis = elevationProfileChart.axisLeft
                val rightAxis = elevationProfileChart.axisRight
                rightAxis.a_4 = false
                leftAxis.c(10f, 10f, 0f)
                // Leaves 150 of headroom above the highest point: with maxY 800 and minY 200, C
                // becomes 950 and E ends as abs(950 - 200) = 750.
                val axisMax = maxY + 150
                with(leftAxis) {
                    B = true
                    C = axisMax
                    E = abs(axisMax - D)
                    A = true
                    D = minY
                    E = abs(C - minY)
                    g(ElevationAxisFormatter(application))
                    w = true
                    d_4 = Typeface.DEFAULT_BOLD
                    a(8f)
                }
                val data = elevation.toChartData()
                // The chart data holds a single data set built from the elevation.
                val dataSets = ArrayList<i.c.e.a.g.b.e>()
                dataSets.add(data)
                val provider = i.c.e.a.d.g(dataSets)
                elevationProfileChart.data = provider
            }
            // A second guard: the marker and the view lookups need an attached fragment and a live
            // view, because requireView throws without one.
            if (!isAdded || view == null) return@launch
            val mv = i.c.e.a.c.h(requireContext(), R.layout.chart_marker_layout)
            mv.setChartView(elevationProfileChart)
            val offset = mv.g
            // Sets both marker offsets to -16.
            offset.b = -16f
            offset.c = -16f
            elevationProfileChart.marker = mv
            // These views are looked up again on every call, so they always belong to the current
            // view.
            currentElevationView = requireView().findViewById(R.id.currentElevation)
            distanceView = requireView().findViewById(R.id.distance)
            val notchAndTextViewsTableLayout: TableLayout? = requireView().findViewById(R.id.notchAndTextViewsTableLayout)

            // The table is optional; layouts without it get no ElevationTouchListener.
            notchAndTextViewsTableLayout?.setOnTouchListener(ElevationTouchListener(this@ElevationProfileFrag))
            elevationProfileChart.invalidate()
            // onDataPlotted is called only when fire is true, after the chart has been redrawn.
            if (fire)
                delegate.get()?.onDataPlotted()
        }

    }

    /**
     * Forwards the selection to the delegate unchanged; nothing happens if the activity is gone.
     */
    override fun a(e: i.c.e.a.d.f?, h: i.c.e.a.f.b?) {
        delegate.get()?.a(e, h)
    }

    override fun b0() {
        delegate.get()?.b0()
    }

    /**
     * Clears every highlight by setting empty arrays, redraws the chart, and then forwards b0 to
     * the delegate, the same call the b0 override forwards.
     */
    override fun V(me: MotionEvent?, g: i.c.e.a.h.b.a?) {
        elevationProfileChart.isSelected = false
        val emptyHighlights = emptyArray<i.c.e.a.f.b>()
        elevationProfileChart.K = emptyHighlights
        elevationProfileChart.setLastHighlighted(emptyHighlights)
        elevationProfileChart.invalidate()
        delegate.get()?.b0()
    }

    /**
     * The remaining gesture callbacks do nothing.
     */
    override fun F(me: MotionEvent?) {

    }

    override fun G(me: MotionEvent?, x: Float, y: Float) {

    }

    override fun x(me: MotionEvent?) {

    }

    override fun z(me: MotionEvent?) {
    }

    override fun h(me: MotionEvent?, g: i.c.e.a.h.b.a?) {

    }

    override fun q(me: MotionEvent?, x: Float, y: Float) {

    }

    override fun s(me1: MotionEvent?, me2: MotionEvent?, x: Float, y: Float) {
    }
}
