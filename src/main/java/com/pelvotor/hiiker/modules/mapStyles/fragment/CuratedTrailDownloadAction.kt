/*
 * Wraps a map styles dialog so that invoking it with a trail starts that trail's curated download.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery

internal class CuratedTrailDownloadAction(private val styles: DialogFragmentMapStyles) {
    suspend operator fun invoke(trail: GetTrailBoundingPolygonQuery.Trail) {
        styles.startCuratedTrailDownload(trail)
    }
}
