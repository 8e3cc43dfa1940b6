/*
 * Drives the recording detail screen. It holds weak references to the detail binding, the bottom
 * stats layout and two map overlay images, fills the detail text fields from recording stats and a
 * stopwatch string, and runs a main-thread clock that rewrites the current time each second.
 * setViews must be called first, since it stores the views, starts the clock and wires the
 * back-to-map click. That click, or a direct destroy call, stops the clock and drops the bindings,
 * after which later stat updates write nothing.
 */
package com.pelvotor.hiiker.modules.recording.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.pelvotor.hiiker.databinding.FragmentRecordingDetailBinding
import com.pelvotor.hiiker.databinding.LayoutRecordingBottomStatsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.toAverageSpeed
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RecordingStatsHelper {

    // --------------------------------------------------
    // MARK: - Views
    // --------------------------------------------------

    private var binding: WeakReference<FragmentRecordingDetailBinding>? = null
    private var bottomStats: WeakReference<LayoutRecordingBottomStatsBinding>? = null
    private var crossHairView: WeakReference<ImageView>? = null
    private var weatherOverlayLegendView: WeakReference<ImageView>? = null

    // --------------------------------------------------
    // MARK: - Attributes
    // --------------------------------------------------

    val measurementPref = MeasurementPref.preference(hApplication)

    /**
     * Bound to the main looper, so the clock runnable runs on the UI thread and can write to views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            val calendar = Calendar.getInstance()
            val date = calendar.time

            // HH gives a 24-hour clock, so a tick at 2:05:09 in the afternoon shows 14:05:09.
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val formattedTime = sdf.format(date)

            // show the current time, refreshed every second
            binding?.get()?.textViewCurrentTime?.text = formattedTime

            // Re-posting itself keeps the tick going once a second until stopClock removes the
            // callback.
            handler.postDelayed(this, 1000)
        }
    }


    // --------------------------------------------------
    // MARK: - Setup
    // --------------------------------------------------

    fun setViews(binding: WeakReference<FragmentRecordingDetailBinding>, bottomStats: WeakReference<LayoutRecordingBottomStatsBinding>?, crossHairView: WeakReference<ImageView>, weatherOverlayLegendView: WeakReference<ImageView>) {
        this.binding = binding
        this.bottomStats = bottomStats
        this.crossHairView = crossHairView
        this.weatherOverlayLegendView = weatherOverlayLegendView

        // The clock starts only after the binding is stored, so the first tick already has a view
        // to write to, since it is posted rather than run inline.
        startClock()

        setClickListener()
    }

    private fun setClickListener() {
        // Returning to the map hides the detail view, shows the map-side stats group and overlays,
        // and then tears this helper down.
        binding?.get()?.textViewBackToMap?.clickWithDebounce {
            // set views and visibility
            binding?.get()?.root?.visibility = View.GONE
            bottomStats?.get()?.statsGroup?.visibility = View.VISIBLE
            crossHairView?.get()?.visibility = View.VISIBLE
            weatherOverlayLegendView?.get()?.visibility = View.VISIBLE

            // destroy
            destroy()
        }
    }


    // --------------------------------------------------
    // MARK: - Public methods
    // --------------------------------------------------

    fun recordingFragmentStatsUpdated(totalElevationGainMeters: Double,
                                      totalDistancesMeters: Double,
                                      newCoord: LocationRecord?,
                                      maxElevationMeters: Double,
                                      locationRecords: List<LocationRecord>) {
        // location stats
        val coordinatesRendered = newCoord?.let {
            GridRef.preference(hApplication).convert(it)
        }
        binding?.get()?.textViewLocationStats?.text = coordinatesRendered

        if (newCoord != null) {
            // current elevation
            binding?.get()?.textViewCurrentElevation?.text = measurementPref.meter().smallUnitFormatted(
                    measurementPref,
                    newCoord.altitude)

            // average speed
            binding?.get()?.textViewAverageSpeedStats?.text = measurementPref.speed().bigUnitFormatted(hApplication, locationRecords.toAverageSpeed())
        }

        // distance
        binding?.get()?.textViewDistanceStats?.text = measurementPref.meter().smallUnitFormatted(
                measurementPref,
                totalDistancesMeters,
                true)

        // total elevation
        binding?.get()?.textViewTotalElevationStats?.text = measurementPref.meter().smallUnitFormatted(
                measurementPref,
                totalElevationGainMeters)

        // highest elevation
        binding?.get()?.textViewHighestElevationStats?.text = measurementPref.meter().smallUnitFormatted(
                measurementPref,
                maxElevationMeters)
    }

    fun recordFragmentTimeUpdated(currentStopWatchCount: String) {
        // The stopwatch string is shown exactly as given, with no formatting here.
        binding?.get()?.textViewTimerStats?.text = currentStopWatchCount
    }

    private fun startClock() {
        handler.post(updateTimeRunnable)
    }

    private fun stopClock() {
        handler.removeCallbacks(updateTimeRunnable)
    }

    /**
     * Stops the clock and clears the binding and bottom stats references; the crosshair and legend
     * references are left as they were.
     */
    fun destroy() {
        stopClock()
        binding = null
        bottomStats = null
    }
}
