/*
 * Exports one trail spur stage as a GPX file: on an IO coroutine it parses the stage's GeoJSON
 * into a FeatureCollection, converts it to a GPX named after the trail and writes it to the URI.
 */
package com.pelvotor.hiiker.helpers

import android.net.Uri
import androidx.fragment.app.Fragment
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.common.enums.TrailLine
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun downloadStageGpx(
    trailId: String,
    trailName: String,
    spurName: String,
    uri: Uri,
    contextRef: WeakReference<Fragment>
) = CoroutineScope(Dispatchers.IO).launch {
    try {
        val lineStringStage = TrailLine.spurs.getStageLineString(trailId, trailName, spurName)

        val featureCollection = FeatureCollection.fromJson(lineStringStage)

        val gpx = GPXHelper.fromFeatureCollection(featureCollection, trailName)

        GPXHelper.write(uri, gpx, contextRef)
    } catch (e: Throwable) {
        // Any Throwable from the steps above, including cancellation of this job, is passed to
        // showStageGpxError on the main dispatcher.
        withContext(Dispatchers.Main) {
            showStageGpxError(contextRef, e)
        }
    }
}
