package com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetPOIByIdQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/*
Worker for the top level trail map view model.
It collects the query responses and applies them to the model on the main thread.
 */
class PoiByIdCollector(
    private val model: CuratedTrailMapViewModel
) : FlowCollector<ApolloResponse<GetPOIByIdQuery.Data>> {
    /**
     * Model values are set on the main thread, so each response is applied there whatever
     * dispatcher the flow runs on.
     */
    override suspend fun emit(value: ApolloResponse<GetPOIByIdQuery.Data>) = withContext(Dispatchers.Main) {
        if (!value.hasErrors())
            // A response with no errors must carry a poi; if data or poi is null this throws
            // rather than leaving poi unset.
            model.poi.value = value.data!!.poi!!
        else
            model.error.value = value.errors?.first()
    }
}
