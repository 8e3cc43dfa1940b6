/*
 * Parses a GPX file from an intent and acts on what it contains: waypoints become a waypoint group
 * and open a dialog, and tracks or routes replace the current planner with a new one opened on a
 * saved GeoJSON file. Parsing and group creation run on the caller's context, while every fragment
 * and navigation call is switched to the main dispatcher. Any throwable raised during the sequence
 * is shown as an error toast and is not rethrown.
 */
package com.pelvotor.hiiker.modules.planner.fragment

import android.content.Intent
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.WaypointsGPXHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.os.bundleOf

class ParseGpxResultAction(private val intent: Intent, private val fragment: PlannerFragment) {
    suspend fun process() {
        try {
            val gpx = GPXHelper.parseGpx(intent)
            // Waypoints in the file become a waypoint group
            if (gpx.wayPoints.isNotEmpty()) {
                WaypointsGPXHelper.createWaypointGroupFromGPX(gpx)
                withContext(Dispatchers.Main) {
                    fragment.waypointManager.showWaypointDialog(true)
                }
            }

            withContext(Dispatchers.Main) {
                // A file that has only waypoints still lands in the else branch and shows the
                // parsing error toast, even though its waypoint group was already created.
                if (gpx.tracks.isNotEmpty() || gpx.routes.isNotEmpty()) {
                    fragment.viewModel.clearViewModel()
                    ReviewAppPref().incrementScore(5, fragment.activity)

                    // The intent is parsed a second time here, into a feature collection, and the
                    // path of the file written from it is passed to the new planner.
                    val gpxFeatureCollection = GPXHelper.gpxFromIntentForPlanner(intent)
                    val file = CreateFeatureCollectionFileHelper.createFeatureCollectionFile(gpxFeatureCollection)
                    // Remove the current planner from the back stack before opening the new file
                    fragment.getTopLevelNavController()?.popBackStack(R.id.plannerFragment, true)
                    val fileName = if (gpx.metadata == null) "gpx" else gpx.metadata.name
                    val bundle = bundleOf("geoJson-file-path" to file.path, "fileName" to fileName)
                    fragment.getTopLevelNavController()?.navigate(R.id.plannerFragment, bundle)
                } else {
                    fragment.context?.let {
                        it.handleAllErrorsToast(fragment.getString(R.string.error_parsing_file))
                    }
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                fragment.context?.let {
                    it.handleAllErrorsToast(e)
                }
            }
        }
    }
}
