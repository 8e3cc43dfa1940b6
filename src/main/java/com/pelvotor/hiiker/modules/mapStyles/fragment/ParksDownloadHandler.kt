/*
 * Starts a park download for a park found by slug, returning early when the query gave none.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import com.pelvotor.hiiker.GetParkBySlugQuery

internal suspend fun FragmentMapStyles.handleParkBySlug(slug: GetParkBySlugQuery.ParkBySlug?) {
    slug ?: return
    startParksDownload(slug)
}
