/*
 * Turns a Typesense hit result into trail documents, which are emitted on _trailDocumentsFlow, and
 * into GeoJSON stored in trailsGeoJson. trailsGeoJson is set only after that emission returns.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

import com.pelvotor.hiiker.modules.explore.models.Hits
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import com.pelvotor.hiiker.modules.explore.models.Typesense

internal class MapSearchHandler(
    private val typesense: Typesense<Hits>,
    private val viewModel: ExploreFragmentViewModel
) {
    suspend fun handle(){

        val trailDocuments: List<TrailDocument> = typesense.toTrailDocument()
        viewModel._trailDocumentsFlow.emit(trailDocuments)
        viewModel.trailsGeoJson.value = typesense.toGeoJson()
    }
}
