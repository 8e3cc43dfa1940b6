/*
 * Groups the saved markers of one itinerary under its id and converts them between storage and
 * display forms. Sets come from a snapshot, from trail stages or as an empty placeholder.
 * fromSnapshot fills the mutable list after creation. Outputs are nested maps, cell data or symbol
 * options, each built marker by marker in list order.
 */
package com.pelvotor.hiiker.model

import i.o.b.o.d
import i.r.b.t.a.q

data class FavRepositoryDataSet(
    var itineraryID: String,
    var savedMarkers: ArrayList<FavDataRepositoryMarker>
) {
    companion object {


        /**converts datasnapshot returned from firebase to FavRepositoryDataSet*/
        fun fromSnapshot(
            dataSnapshot: d,
            trailName: String,
            itineraryID: String
        ): FavRepositoryDataSet? {

            // A false a() yields null, and a b() value that is not a map throws. Each child key
            // becomes one marker's stageID, and children that fromDict rejects with null are
            // skipped.
            if (dataSnapshot.a() == false) {

                return null
            }

            val markerKeysAndValues =
                dataSnapshot.b() as? Map<String, Any> ?: kotlin.run {

                    throw Exception("Datasnapshotn is unexpectedly formatter.")
                }

            // listOf() is read-only, so newSavedMarkerSet copies it into an ArrayList the loop can
            // add to.
            val thisDataSet =
                FavRepositoryDataSet.newSavedMarkerSet(listOf(), itineraryID = itineraryID)

            markerKeysAndValues.keys.forEach { key ->
                val markerKeysAndValuesInataSnapshot = markerKeysAndValues[key] as Map<String, Any>
                FavDataRepositoryMarker.fromDict(
                    markerKeysAndValues = markerKeysAndValuesInataSnapshot,
                    itineraryID = itineraryID,
                    stageID = key,
                    trailName = trailName
                )?.let {
                    thisDataSet.savedMarkers.add(it)
                }
            }
            return thisDataSet
        }

        fun newSavedMarkerSet(
            savedMarkers: List<FavDataRepositoryMarker>,
            itineraryID: String
        ): FavRepositoryDataSet {
            return FavRepositoryDataSet(

                itineraryID = itineraryID,
                savedMarkers = ArrayList(savedMarkers)

            )
        }

        fun fromStages(trailName: String, stages: List<StageFeature>): FavRepositoryDataSet {
            val markersAry = stages.map { stage ->
                FavDataRepositoryMarker.fromStage(stage)
            }
            // The id is the trail name plus -default, e.g. Ridge gives Ridge-default, with one
            // marker per stage in order.
            return FavRepositoryDataSet(

                itineraryID = "$trailName-default",
                savedMarkers = ArrayList(markersAry)

            )
        }

        fun toEmpty(): FavRepositoryDataSet {
            return FavRepositoryDataSet(
                itineraryID = "holder",
                savedMarkers = arrayListOf()
            )
        }

    }

    /**
     * Linear scan returning the first marker whose snippet matches exactly, or null.
     */
    fun getMarkerBySnippet(snipppet: String): FavDataRepositoryMarker? {

        savedMarkers.forEach { sm ->
            if (sm.snippet == snipppet) {

                return sm
            }
        }
        return null
    }

    fun toFavListCellDatas(): List<FavListCellData> {
        return savedMarkers.map { it.toFavListCellData() }
    }

    fun toMap(): Map<String, Any> {
        val markerAsMap = toMapOfSavedMarkers()
        return mapOf(itineraryID to markerAsMap)
    }

    fun toMapOfSavedMarkers(): Map<String, Any> {

        val dict = mutableMapOf<String, Any>()

        // Each marker is keyed by the first key of its own map, so a later marker with the same
        // key replaces an earlier one.
        this.savedMarkers.forEach {
            val aMap = it.toMap()
            dict.put(aMap.keys.first(), aMap.values)
        }

        return dict

    }

    fun toSymbolOptions(): List<q> {
        return savedMarkers.map {
            it.toSymbolOptions()
        }
    }


}
