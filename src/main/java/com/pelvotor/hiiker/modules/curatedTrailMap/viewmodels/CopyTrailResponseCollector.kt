package com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/** Collector to handle the Save Curated Trail as Plan mutation response from GraphQL.
 * @param model The CuratedTrailMapViewModel instance to use.  */
internal class CopyTrailResponseCollector<T>(private val model: CuratedTrailMapViewModel) : FlowCollector<ApolloResponse<SaveCuratedTrailAsPlanMutation.Data>> {
    /** Method to be run with the GraphQL response.
     * @param response The ApolloResponse to process.  */
    override suspend fun emit(response: ApolloResponse<SaveCuratedTrailAsPlanMutation.Data>) {
        // Cleared before the error check, so a failed response also ends the in-progress state and
        // allows another copy attempt.
        model.copyTrailInProgress = false
        // The observable values below must be set on the main thread, since emit may run on a
        // background dispatcher.
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                // Both the data and the feature collection are forced non-null on success; a
                // missing one throws here.
                val featureCollection: Any =
                        response.data!!.copyCuratedTrailToPtv2PlannedTrail.geojsonFeatureCollection!!
                model.copiedTrailFeatureCollection = fromPlannedTrail(featureCollection)
                model.copiedTrail = response.data?.copyCuratedTrailToPtv2PlannedTrail
                // Set last so observers see the copied trail and its features already in place.
                model.trailCopied.value = true
            }
            else {
                // Only the first error is kept; later errors in the list are dropped.
                model.error.value = response.errors?.first()
            }
        }
    }
}
