/*
 * Gives the advanced search screen the trail list and text for distances, heights and day counts
 * in the user's unit system. Each formatting call reads the unit system from the format repository
 * when it runs, so a change of setting shows on the next call.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AppServices
import app.core.data.repository.TrailFormatRepository
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import com.pelvotor.hiiker.model.trail.Trail

class AdvSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val metaDataRepositry: AppServices = AppServices.getInstance(application)
    private val trailFormatRepositry: TrailFormatRepository = TrailFormatRepository(application)

    /**
     * Picks the metric or imperial "stages" suffix from the current unit system and puts it after
     * the text of w.d0.a.a(unit); the number is the same for both systems and only the suffix
     * changes.
     */
    fun formatDayUnits(unit: Double): String {
        return if(trailFormatRepositry.unitSystem.isMetric()) w.d0.a.a(unit).toString() + METRIC_UNIT.stages else w.d0.a.a(unit).toString() + IMPERIAL_UNIT.stages
    }

    fun formatKMUnits(unit: Double): String {
        return trailFormatRepositry.formatKm(unit)
    }

    fun formatMetresUnits(unit: Double): String {
        return trailFormatRepositry.formatMetres(unit)
    }

    /**
     * Suspends so callers must use a coroutine; it returns the trails property of the shared
     * AppServices instance.
     */
    suspend fun getTrails() : List<Trail>{
        return metaDataRepositry.trails
    }

}
