/*
 * Loads a trail's stages and their map polylines through a stage repository and a polyline
 * repository, all as suspend calls that must run inside a coroutine. The per-stage methods ask for
 * one polyline per stage, keyed by the route id and the stage's name, and convert each to
 * PolylineOptions. Their results keep the order of the input list. The full-trail method returns
 * the repository's polyline object without converting it.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.pelvotor.hiiker.model.StageFeature
import com.pelvotor.hiiker.model.WMTPolyline
import com.pelvotor.hiiker.repository.PolylineRepository
import com.pelvotor.hiiker.repository.PolylineType
import com.pelvotor.hiiker.repository.StageRepository

class TrailStagesViewModel(application: Application) : AndroidViewModel(application) {
    private var stagesRepositry: StageRepository = StageRepository(application)
    private var polylineRepositry: PolylineRepository = PolylineRepository(application)


    suspend  fun getAltRoutePolyline(
        routerelId: String,
        stages: ArrayList<StageFeature>,
        refreshCache: Boolean
    ): List<PolylineOptions> {
        val polylines: ArrayList<PolylineOptions> = ArrayList()
        stages.forEach { stage ->
            val name = stage.properties.name
            // The !! throws NullPointerException when the repository has no polyline for a stage,
            // so one missing stage fails the whole call rather than shortening the list.
            polylines.add(
                polylineRepositry.getPolyline(PolylineType.ALT, routerelId, refreshCache, name)!!
                    .toPolylineOptions()
            )
        }
        return polylines
    }

    suspend fun getFullTrailPolyline(routerelId: String, refreshCache: Boolean): WMTPolyline {
        // Throws NullPointerException when the repository returns null for this route.
        return polylineRepositry.getPolyline(PolylineType.FULL_TRAIL, routerelId, refreshCache)!!
    }

    suspend fun getSpurPolyline(routerelId: String, stages: ArrayList<StageFeature>): List<PolylineOptions> {
        val polylines: ArrayList<PolylineOptions> = ArrayList()
        stages.forEach { stage ->
            val name = stage.properties.name
            // Unlike the alt and stage methods, this always passes false for refreshCache.
            polylines.add(
                polylineRepositry.getPolyline(PolylineType.SPUR, routerelId, false, name)!!
                    .toPolylineOptions())
        }
        return polylines
    }

    /**
     * Passes straight through to StageRepository; each returned stage's properties.name is the key
     * the polyline methods look up.
     */
    suspend fun getStages(routerelId: String, refreshCache: Boolean): List<StageFeature> =
        stagesRepositry.getStages(routerelId, refreshCache)


    suspend fun getStagesPolylines(routerelId: String, stageFeature: List<StageFeature>, refreshCache: Boolean ): List<PolylineOptions> {

        val polylines: ArrayList<PolylineOptions> = ArrayList<PolylineOptions>()
        stageFeature.forEach { stage ->
            val name = stage.properties.name
            val options =  polylineRepositry.getPolyline(PolylineType.STAGE, routerelId, refreshCache, name)!!.toPolylineOptions();
            polylines.add(options)
        }
        return polylines
    }
}
