package com.pelvotor.hiiker.modules.recordingTrail.coordinators

import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.lifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.helpers.convertStringToDate
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Needs the view model to hold a trail of the slug query type with a name and zip creation time;
 * otherwise the !! checks throw before any map work starts.
 */
internal suspend fun RecordingTrailMapCoordinator.loadActiveTrailLine(line: TrailLine) {
    val thisTrail = viewModel.trail.value!!
    val id: String = thisTrail.id
    val name = thisTrail.name!!
    val appZipFileCreatedAt = thisTrail.appZipFileCreatedAt!!
    val date: Date =
        appZipFileCreatedAt.toString().convertStringToDate()

    val trailLine: FeatureCollection? =
        line.get(trailId = id, name, date)

    // Loading happens off the map, so the fragment view may be gone by now; returning here skips
    // drawing and leaves the loading indicator as it is.
    if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return

    fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(context = Dispatchers.Main) {

        when (line) {
            TrailLine.main_Trail -> {
                // The unreversed collection is stored first, so a forward walk keeps the trail
                // order as loaded.
                viewModel.featureCollection = trailLine
                // reverse the trail features when the trail is walked backwards
                if (viewModel.reverseTrail) {
                    viewModel.featureCollection = reverseFeaturesIfNeeded(trailLine)
                }

                addMainTrailLine(featureCollection = viewModel.featureCollection)
            }

            TrailLine.alts -> { addAltsLines(featureCollection = trailLine) }

            TrailLine.spurs -> { addSpursLines(featureCollection = trailLine) }

            // Recording lines are not drawn from stored trail data, so nothing is added.
            TrailLine.recording -> { }
        }

    }

    // Runs right after the launch is queued, so loading can hide before the line is drawn.
    fragment?.get()?.hideLoading()
}
