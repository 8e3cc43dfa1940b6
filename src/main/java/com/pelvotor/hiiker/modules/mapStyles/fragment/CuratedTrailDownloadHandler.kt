/*
 * Starts a curated trail download for a queried trail, doing nothing when the query returned no
 * trail.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery

internal suspend fun FragmentMapStyles.handleCuratedTrail(trail: GetTrailBoundingPolygonQuery.Trail?) {
    trail ?: return
    startCuratedTrailDownload(trail)
}
