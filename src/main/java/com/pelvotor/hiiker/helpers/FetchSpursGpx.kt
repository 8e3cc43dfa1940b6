/*
 * Fetches a trail's spur lines as GeoJSON, parses them into a FeatureCollection, converts that to
 * GPX under the trail name and hands it to GPXHelper.write for the chosen URI.
 */
package com.pelvotor.hiiker.helpers

import android.net.Uri
import androidx.fragment.app.Fragment
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.common.enums.TrailLine
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchSpursGpx(
  trailId: String,
  trailName: String,
  spurName: String,
  uri: Uri,
  fragment: WeakReference<Fragment>
) {
  try {
    val geoJsonSpurs = TrailLine.spurs.getSpursLineString(trailId, trailName, spurName)
    val featureCollection = FeatureCollection.fromJson(geoJsonSpurs)
    val gpx = GPXHelper.fromFeatureCollection(featureCollection, trailName)
    GPXHelper.write(uri, gpx, fragment)
  } catch (t: Throwable) {
    // Any throwable from fetching, parsing or writing ends up here, and the error handler is then
    // run on the main dispatcher.
    withContext(Dispatchers.Main) {
      showSpursGpxError(fragment, t)
    }
  }
}
