/*
 * Handles a GPX opened from an intent. When it has tracks or routes, it raises the review score,
 * builds a planner feature-collection file and stores it in the caller's ObjectRef. It then
 * navigates by content: waypoint-only files open the map with waypoints shown, and empty files
 * open the map. Files with lines open the map and then the planner with the saved file path.
 */
package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.net.Uri
import androidx.core.os.bundleOf
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import io.ticofab.androidgpxparser.parser.domain.Gpx
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

suspend fun handleGpxFiles(
    gpx: Gpx,
    activityRef: WeakReference<Activity>,
    data: Uri,
    file: Ref.ObjectRef<File>
) {
    if (gpx.tracks.isNotEmpty() || gpx.routes.isNotEmpty()) {
        ReviewAppPref().incrementScore(5, activityRef.get())

        val gpxFromIntentForPlanner = GPXHelper.gpxFromIntentForPlanner(
            null,
            data
        )

        file.element =
            CreateFeatureCollectionFileHelper.createFeatureCollectionFile(
                gpxFromIntentForPlanner
            )
    }

    if (gpx.tracks.isEmpty() && gpx.routes.isEmpty() && gpx.wayPoints.isNotEmpty()) {
        activityRef.get()?.getTopLevelNavController()?.navigate(
            R.id.mapFragment, bundleOf("showWaypoints" to true)
        )
    } else if (gpx.tracks.isEmpty() && gpx.routes.isEmpty()) {
        activityRef.get()?.getTopLevelNavController()?.navigate(R.id.mapFragment)
    } else {
        // This branch is taken exactly when the first block ran, so file.element was just set
        // there.
        activityRef.get()?.getTopLevelNavController()?.navigate(R.id.mapFragment)
        val bundle = bundleOf("geoJson-file-path" to file.element?.path)
        activityRef.get()?.getTopLevelNavController()?.navigate(R.id.plannerFragment, bundle)
    }
}
