/*
 * Shows live recording stats and a wall clock on the recording detail screen. setViews must run
 * first: it keeps weak references to the detail and bottom-stats bindings, starts a clock that
 * rewrites the current time every second on the main thread, and wires the back-to-map button. The
 * update methods write formatted values into the detail views and do nothing once a reference is
 * cleared. Back-to-map hides the detail view, shows the bottom stats group and calls destroy,
 * which stops the clock and drops both references.
 */
package com.pelvotor.hiiker.modules.recordingNew.helper

import android.os.Handler
import android.os.Looper
import android.view.View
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
    /**
     * Weak, so the helper does not keep the fragment's views alive; every access goes through
     * get() and may see null.
     */
    private var binding: WeakReference<FragmentRecordingDetailBinding>? = null
    private var bottomStats: WeakReference<LayoutRecordingBottomStatsBinding>? = null
    val measurementPref = MeasurementPref.preference(hApplication)

    fun setViews(
        binding: WeakReference<FragmentRecordingDetailBinding>,
        bottomStats: WeakReference<LayoutRecordingBottomStatsBinding>?
    ) {
        this.binding = binding
        this.bottomStats = bottomStats

        startClock()
        setClickListener()
    }

    private fun setClickListener() {
        binding?.get()?.textViewBackToMap?.clickWithDebounce {
            binding?.get()?.root?.visibility = View.GONE
            bottomStats?.get()?.statsGroup?.visibility = View.VISIBLE
            // Stops the clock so its repeating callback no longer runs after the detail view is
            // hidden.
            destroy()
        }
    }


    fun recordingFragmentStatsUpdated(
        totalElevationGainMeters: Double,
        totalDistancesMeters: Double,
        newCoord: LocationRecord?,
        maxElevationMeters: Double,
        locationRecords: List<LocationRecord>
    ) {
       // Grid text is null when there is no new coordinate, which blanks the location field.
       val grid = newCoord?.let { GridRef.preference(hApplication).convert(it) }
        binding?.get()?.textViewLocationStats?.text = grid
        // Elevation and average speed are refreshed only when there is a coordinate, so otherwise
        // they keep their previous text.
        if (newCoord != null) {
            binding?.get()?.textViewCurrentElevation?.text = measurementPref.meter().smallUnitFormatted(measurementPref, newCoord.altitude)
            binding?.get()?.textViewAverageSpeedStats?.text = measurementPref.speed().bigUnitFormatted(hApplication, locationRecords.toAverageSpeed())
        }
        // Distance is the only value that switches to the big unit above 1000 m.
        binding?.get()?.textViewDistanceStats?.text = measurementPref.meter().smallUnitFormatted(measurementPref,totalDistancesMeters, convertToBigUnitAfter1000M = true)
        binding?.get()?.textViewTotalElevationStats?.text = measurementPref.meter().smallUnitFormatted(measurementPref,totalElevationGainMeters)
        binding?.get()?.textViewHighestElevationStats?.text = measurementPref.meter().smallUnitFormatted(measurementPref,maxElevationMeters)
    }

    fun recordFragmentTimeUpdated(currentStopWatchCount: String) {
        binding?.get()?.textViewTimerStats?.text = currentStopWatchCount
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself every 1000 ms, so the clock keeps running until stopClock removes it.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            val currentTime = Calendar.getInstance().time
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val formattedTime = sdf.format(currentTime)
            binding?.get()?.textViewCurrentTime?.text = formattedTime
            handler.postDelayed(this, 1000)
        }
    }

    private fun startClock() {
        handler.post(updateTimeRunnable)
    }

    private fun stopClock() {
        handler.removeCallbacks(updateTimeRunnable)
    }

    fun destroy() {
        stopClock()
        // After this, the update methods do nothing until setViews is called again.
        binding = null
        bottomStats = null
    }
}
