package com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels

import androidx.fragment.app.Fragment
import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.helpers.convertStringToDate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/*
Worker for the top level trail map view model.
It collects the query responses and applies them to the model on the main thread.
 */
class TrailCollector(
    private val model: CuratedTrailMapViewModel,
    private val fragment: WeakReference<Fragment>
) :
    FlowCollector<ApolloResponse<GetTrailQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetTrailQuery.Data>) = withContext(Dispatchers.Main) {
        if (!value.hasErrors()) {
            model.trailId.value = value.data!!.trailByUrl!!.id
            // Direction is set only when reverseTrail has not been decided yet, so a later
            // response keeps the earlier direction.
            if (model.reverseTrail == null) {
                model.setTrailDirection(model.trailId.value)
            }

            //select trail stage in case a different stage was requested
            val paths = value.data!!.trailByUrl!!.paths
            // The requested stage may be given by name, id or decorative name; with no match or no
            // paths, setStage gets null.
            val path =
                paths?.firstOrNull { it.name == model.stageName.value || it.id == model.stageName.value || it.decorativeName == model.stageName.value }
            model.stage = path

            model.trail.value = value.data!!.trailByUrl

            //load the trail data for this trail
            val s = model.trailId.value!!
            // A trail without appZipFileCreatedAt throws here, so trail data is loaded only when
            // that timestamp exists.
            val appZipFileCreatedAt = model.trail.value!!.appZipFileCreatedAt!!
            model.getTrailData(
                s,
                fragment,
                convertStringToDate(appZipFileCreatedAt.toString())
            )
            //calculate off the main thread whether the trail is reversed
            withContext(Dispatchers.Default) {
                try {
                    // The reversal check runs on Default; any failure is sent back to the main
                    // thread as the model's throwable instead of cancelling emit.
                    model.checkIfTrailIsReversed()
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        model.throwable.value = e
                    }
                }
            }
        } else
            withContext(Dispatchers.Main) {
                model.error.value = value.errors?.first()
            }
    }
}
