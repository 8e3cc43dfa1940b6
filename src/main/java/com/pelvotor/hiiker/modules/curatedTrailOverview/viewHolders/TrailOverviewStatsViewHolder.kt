/*
 * Builds the trail statistics rows and hands them to a nested TrailStatsAdapter along with the
 * delegate. The rows are type, distance, duration and elevation gain. Distance and elevation are
 * formatted in the user's measurement preference. Duration is estimated from distance and
 * elevation in minutes, then formatted as a time.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellTrailOverviewStatsBinding
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailStats
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailStatsAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailStatsAdapterDelegate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.explore.enums.ExploreTrailType
import java.lang.ref.WeakReference

class TrailOverviewStatsViewHolder(val context: Context, itemView: View):
    RecyclerView.ViewHolder(itemView) {

    fun onBind(trail: GetTrailQuery.TrailByUrl, delegate: WeakReference<TrailStatsAdapterDelegate>) {
        val binding = CellTrailOverviewStatsBinding.bind(itemView)

        // Stats
        val pref = MeasurementPref.preference(context.getApplication())
        // trailDistance and totalElevation must be non-null, or binding throws a
        // NullPointerException.
        val distanceString = pref.meter().smallUnitFormatted(pref, trail.trailDistance!!.toDouble(), true)
        // The duration is an estimate from distance and total elevation, not a value stored on the
        // trail.
        val timeString = TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
            trail.trailDistance.toDouble(),
            trail.totalElevation!!
        ).formattedTimeFromMinutes()
        val elevationString = pref.meter().smallUnitFormatted(pref, trail.totalElevation)
        val type = ExploreTrailType.fromTypeSenseString(trail.trailType)

        // List order is display order, and only the duration row is flagged as a time.
        val items = arrayListOf(
            TrailStats(context.getString(R.string.type), type),
            TrailStats(context.getString(R.string.distance), distanceString),
            TrailStats(context.getString(R.string.duration), timeString, isTime = true),
            TrailStats(context.getString(R.string.elevation_gain), elevationString),
        )

        // Each bind creates a fresh adapter, replacing any earlier one on this recycled view.
        binding.recyclerViewStats.adapter = TrailStatsAdapter(items, delegate)
    }
}
