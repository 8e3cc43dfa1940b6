/*
 * Wraps a map styles dialog so that invoking it with a park starts that park's download.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import com.pelvotor.hiiker.GetParkBySlugQuery

internal class ParkDownloadAction(private val styles: DialogFragmentMapStyles) {
    suspend operator fun invoke(slug: GetParkBySlugQuery.ParkBySlug) {
        styles.startParksDownload(slug)
    }
}
