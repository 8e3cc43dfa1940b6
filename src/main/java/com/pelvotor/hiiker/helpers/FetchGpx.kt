/*
 * Turns the main line of a trail query result into GPX and hands it to GPXHelper.write for the
 * chosen URI, building the GPX from the whole trail object rather than a name.
 */
package com.pelvotor.hiiker.helpers

import android.net.Uri
import androidx.fragment.app.Fragment
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.enums.TrailLine
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchGpx(
  trail: GetTrailQuery.TrailByUrl,
  uri: Uri,
  fragment: WeakReference<Fragment>
) {
  try {
    val geoJsonMainTrail = TrailLine.main_Trail.getMainTrailLineString(trail)
    val featureCollection = FeatureCollection.fromJson(geoJsonMainTrail)
    val gpx = GPXHelper.fromFeatureCollection(featureCollection, trail)
    GPXHelper.write(uri, gpx, fragment)
  } catch (t: Throwable) {
    // Any throwable from fetching, parsing or writing ends up here, and the error handler is then
    // run on the main dispatcher.
    withContext(Dispatchers.Main) {
      showGpxError(fragment, t)
    }
  }
}
