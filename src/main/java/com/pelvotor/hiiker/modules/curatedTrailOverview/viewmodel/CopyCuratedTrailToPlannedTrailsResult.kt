/*
 * Applies the result of saving a curated trail as a plan. On success it converts the returned
 * GeoJSON, keeps the copied trail and sets trailCopied. Otherwise it publishes the first error.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import com.pelvotor.hiiker.extensions.fromPlannedTrail

internal suspend fun CuratedTrailOverviewViewModel.handleCopyCuratedTrailResponse(
    response: ApolloResponse<SaveCuratedTrailAsPlanMutation.Data>
) {
    if (!response.hasErrors()) {
        val geojsonFeatureCollection =
            response.data!!.copyCuratedTrailToPtv2PlannedTrail.geojsonFeatureCollection!!
        copiedTrailFeatureCollection = geojsonFeatureCollection.fromPlannedTrail()
        copiedTrail = response.data?.copyCuratedTrailToPtv2PlannedTrail
        // The flag is set last, so the copied data is already stored when it turns true.
        trailCopied.value = true
    } else {
        error.value = response.errors?.first()
    }
}
