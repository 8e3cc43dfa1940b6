package com.pelvotor.hiiker.modules.mapStyles.sharedPref

import android.app.Application
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * The POI types the maps show, stored as MarkerType names. Callers pass a type by its name or by
 * its server form ("bus_stop"); both are read through MarkerType.fromString, and a string that
 * names no type is not stored.
 */
object POIsToDisplayPref {
    private const val KEY = "POIsToDisplayPref"

    fun getSelectedPOIs(application: Application = hApplication): List<MarkerType> {
        val stored = application.getSharedPreferences().getStringSet(KEY, setOf()) ?: setOf()
        // The result follows MarkerType.toList order, not the order of adding. Stored names that
        // match no type are dropped here, and again on the next save.
        return MarkerType.toList().filter { stored.contains(it.name) }
    }

    fun addSelectedPOI(poi: String, application: Application = hApplication) {
        val markerType = MarkerType.fromString(poi) ?: return
        // Adding a type already stored keeps one copy, because the names are saved as a set.
        save(application, getSelectedPOIs(application) + markerType)
    }

    fun removeSelectedPOI(poi: String, application: Application = hApplication) {
        val markerType = MarkerType.fromString(poi) ?: return
        save(application, getSelectedPOIs(application) - markerType)
    }

    fun togglePOI(poi: String, application: Application = hApplication) {
        val markerType = MarkerType.fromString(poi) ?: return
        // Both branches resolve poi again, so any form MarkerType.fromString accepts works here.
        if (getSelectedPOIs(application).contains(markerType)) {
            removeSelectedPOI(poi, application)
        } else {
            addSelectedPOI(poi, application)
        }
    }

    fun removeAllSelectedPOIs(application: Application = hApplication) {
        save(application, listOf())
    }

    private fun save(application: Application, markerTypes: List<MarkerType>) {
        // apply writes to disk later, but the in-memory set changes at once. A get right after
        // sees the new selection.
        application.getSharedPreferences().edit()
            .putStringSet(KEY, markerTypes.map { it.name }.toSet())
            .apply()
    }
}
