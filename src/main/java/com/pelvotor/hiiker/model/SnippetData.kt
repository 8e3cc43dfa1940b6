/*
 * Describes a map marker by its marker kind, a subtype name within that kind and an item id. It
 * joins these into a marker snippet string separated by SPLITTER and parses such snippets back. It
 * builds instances from map features by matching the source layer id against accommodation,
 * amenity and stage types, and it resolves markers to drawable resources and bitmaps.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.annotations.Marker
import com.pelvotor.hiiker.R

/**
 * For STAGE_ALT_SPUR, ACCOM and AMENITY markers, typeWithinType must parse as a StageType,
 * AccomType or AmenityType name. Otherwise the !! calls below throw NullPointerException.
 */
data class SnippetData(val markerType : MarkerType, val typeWithinType: String, val typeWithinTypeItemID : String) {

    /**
     * Decodes the drawable that toMarkerInt would pick into a bitmap. A Trail marker throws
     * IllegalStateException instead of returning an image.
     */
    fun toBitmapMarker(application: Application): Bitmap {
        return when (markerType) {
            MarkerType.STAGE_ALT_SPUR -> {
                val stageType = StageType.fromString(typeWithinType)!!
                BitmapFactory.decodeResource(application.resources, stageType.toMarker())
            }
            MarkerType.ACCOM -> {
                val accomType = AccomType.fromString(typeWithinType)!!
                BitmapFactory.decodeResource(application.resources, accomType.toMarker())
            }

            MarkerType.AMENITY -> {
                val amenityType = AmenityType.fromString(typeWithinType)!!
                BitmapFactory.decodeResource(application.resources, amenityType.toMarker())

            }
            MarkerType.MeasurementMarker ->{
                BitmapFactory.decodeResource(application.resources,R.drawable.measurement_marker)
            }

            MarkerType.Trail -> error("No marker for a trail")
            MarkerType.Elevation_Marker -> {BitmapFactory.decodeResource(application.resources, R.drawable.blue_dot)}
            MarkerType.SavedMarker -> BitmapFactory.decodeResource(application.resources, R.drawable.trail_marker)
        }
    }

    @DrawableRes
    fun toMarkerInt(application: Application): Int {
        return when (markerType) {
            MarkerType.STAGE_ALT_SPUR -> {
                val stageType = StageType.fromString(typeWithinType)!!
                stageType.toMarker()
            }
            MarkerType.ACCOM -> {
                val accomType = AccomType.fromString(typeWithinType)!!
                accomType.toMarker()
            }

            MarkerType.AMENITY -> {
                val amenityType = AmenityType.fromString(typeWithinType)!!
                amenityType.toMarker()
            }

            MarkerType.MeasurementMarker ->{
                R.drawable.measurement_marker
            }

            MarkerType.Trail -> error("No marker for a trail")
            MarkerType.Elevation_Marker -> R.drawable.blue_dot
            MarkerType.SavedMarker -> R.drawable.trail_marker
        }
    }
    fun toSnippet() : String {
        // The field order is subtype, kind, id. For example, subtype X, kind ACCOM and id 42 give
        // X111111ACCOM11111142. Parsing depends on this order.
        return "${typeWithinType}${SPLITTER}$markerType${SPLITTER}$typeWithinTypeItemID"
    }

    /**
     * Only ACCOM and AMENITY markers have a switch id. Every other kind returns null.
     */
    fun toSwitchID(): Int? {
        return if (markerType == MarkerType.ACCOM) {
            val accomType = AccomType.fromString(toTypeWithinTypeString())!!
            accomType.toSwitchID()
        } else if (markerType == MarkerType.AMENITY) {
            val amenityType = AmenityType.fromString(toTypeWithinTypeString())!!
            amenityType.toSwitchID()
        }else{
            null
        }
    }

    /**
     * A SavedMarker reports a fixed label instead of its stored subtype. Every other kind returns
     * typeWithinType unchanged.
     */
    fun toTypeWithinTypeString(): String {
            return if(markerType == MarkerType.SavedMarker){
                "Custom Marker"
            }else{
                typeWithinType
            }
    }

    companion object {
        const val SPLITTER = "111111"

        fun checkForSnippetDataFromString(snippet: String): SnippetData? {
            // The snippet must split into exactly three parts. A snippet with a missing or extra
            // field returns null here instead of throwing later in the parse.
            return if (snippet.contains(SPLITTER) && snippet.split(SPLITTER).size == 3) {
                getSnippetDataFromString(snippet)
            } else {
                null
            }
        }

        /**
         * Checks accommodation first, then amenity, then stage, so the first type that claims the
         * layer id wins. A source id that matches none of them throws. A missing place_id becomes
         * an empty id.
         */
        fun fromFeature(feature: Feature, sourceString: String): SnippetData {
            val possibleAccom = AccomType.fromMapID(sourceString)
            if (possibleAccom != null) return SnippetData(markerType = MarkerType.ACCOM, typeWithinType = possibleAccom.toString(), typeWithinTypeItemID = feature.properties()?.get("place_id")?.asString?:"")
            val possibleAmenity = AmenityType.fromMapID(sourceString)
            // For amenities only the text before the first underscore is kept, so place_id 12_3
            // gives 12.
            if (possibleAmenity != null) return SnippetData(markerType = MarkerType.AMENITY, typeWithinType = possibleAmenity.toString(), typeWithinTypeItemID = feature.properties()?.get("place_id")?.asString?.split("_")?.get(0)?:"")
            val possibleStage = StageType.fromMapID(sourceString)
            return if (possibleStage != null) SnippetData(markerType = MarkerType.STAGE_ALT_SPUR, typeWithinType = possibleStage.toString(), typeWithinTypeItemID = feature.properties()?.get("place_id")?.asString?:"")
            else error("Could not find feature for sourceString $sourceString")
        }

        fun getSnippetData(marker: Marker): SnippetData {
            // Assumes the snippet is well formed. Fewer than three parts throws an index
            // exception, unlike checkForSnippetDataFromString.
            val stringarray = marker.snippet.split(SPLITTER).toTypedArray()
            return SnippetData(MarkerType.getTypeFromString(stringarray[1]),stringarray[0],stringarray[2])
        }

        fun getSnippetDataFromString(snippet: String): SnippetData {
            val stringarray = snippet.split(SPLITTER).toTypedArray()
            return SnippetData(
                MarkerType.getTypeFromString(stringarray[1]), stringarray[0], stringarray[2]
            )
        }

        /**
         * Builds the same layout as toSnippet without creating a SnippetData.
         */
        fun snippetStringFromFeature(amenityAccomOrStageType : String , markerType : MarkerType, id : String) : String {
            return "${amenityAccomOrStageType}${SPLITTER}$markerType${SPLITTER}$id"
        }
    }

}
