/*
 * Opens a location picked elsewhere on the trail overview map. It reads the selected snippet from
 * the intent, and if the map fragment is gone or not ready it shows a toast, logs an error and
 * stops. Otherwise it parses the feature JSON into the class that matches the snippet's marker
 * type, then loads it in the map's lifecycle scope on the main thread.
 */
package com.pelvotor.hiiker.controllers

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.trail.core.logging.ErrorLogger
import com.google.gson.Gson
import com.pelvotor.hiiker.model.AccomFeature
import com.pelvotor.hiiker.model.AmenityFeature
import com.pelvotor.hiiker.model.MarkerType
import com.pelvotor.hiiker.model.SnippetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectedSnippetLoader(private val intent: Intent, private val map: TrailOverviewMap) {

    fun load(){
        // The !! throws if the intent lacks this extra, so every caller must supply it.
        val snippetString = intent.getStringExtra("trail_selected_from_all_map_items")!!
        val snippetData = SnippetData.getSnippetDataFromString(snippetString)
        val mapFrag = map.mapFrag.get()

        // get() can return null, so a released fragment takes the same path as a map that isn't
        // ready yet.
        if (mapFrag == null || !mapFrag.isMapReady()){
            Toast.makeText(map, "Tried to load that location but the map wasn't ready! Northtrail team has been notified that this happened. If it persists, feel free to send sam an email as well, sam@northtrail.example", Toast.LENGTH_LONG).show()
            ErrorLogger.logError("User tried to selected an item on the AllMapItems search page to display in the TrailOverviewMap but when they did it, the map wasn't ready. Trail: ${map.viewModel.trailName}. Snippet: ${snippetData.toSnippet()}")
            return
        }

        when (snippetData.getMarkerType()) {
            MarkerType.ACCOM -> {
                // Accommodation and amenity JSON come from the same extra key; the marker type
                // alone decides which class Gson parses it into.
                val accomString = intent.getStringExtra("894o3hrf3q9ogkvebfjnv")
                val accom = Gson().fromJson(
                    accomString,
                    AccomFeature::class.java
                )
                // The lifecycleScope coroutine is cancelled when the map activity is destroyed, so
                // the load does not outlive it.
                map.lifecycleScope.launch(Dispatchers.Main) { loadAccom(map, accom) }
            }
            MarkerType.AMENITY -> {
                val amenityString = intent.getStringExtra("894o3hrf3q9ogkvebfjnv")
                val amen = Gson().fromJson(
                    amenityString,
                    AmenityFeature::class.java
                )
                map.lifecycleScope.launch (Dispatchers.Main){ loadAmenity(map, amen) }
            }
            else -> throw java.lang.IllegalStateException("Could not get marker type")
        }
    }
}
