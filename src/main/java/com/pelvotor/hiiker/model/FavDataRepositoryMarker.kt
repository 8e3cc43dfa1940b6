/*
 * Models one saved map point: a snippet string that serves as its identity, a marker type, a
 * sub-type string, coordinates, notes, title, image URLs and elevation. Companion factories build
 * it from a fresh id, from a stage feature, from a snippet string or from a stored map entry, and
 * toMap writes the nested shape that fromDict reads back. The snippet is parsed again on demand by
 * toSnippet, and toMapDetailData uses that parsed type to pick the repository whose items are
 * matched to this marker by snippet equality. For saved markers the detail cells are built
 * locally, with distance rows only when a polyline is supplied.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import i.o.b.o.j
import i.o.c.k
import i.r.b.i.h
import i.r.b.t.a.q
import app.common.core.utils.formatCoordinate
import app.common.core.ids.IdGenerator
import app.common.core.repository.AccomRepository
import app.common.core.repository.AmenitiesRepository
import app.common.core.repository.StageRepository
import app.common.core.repository.UserDefaultsRepository

/**
 * As a data class with var properties, equality, hashCode and copy cover all nine fields, so
 * changing a field after putting the marker in a hash-based collection changes its hash.
 */
data class FavDataRepositoryMarker(
    var snippet: String,
    var type: MarkerType,
    var typeInType: String,
    var lat: Double,
    var lon: Double,
    var notes: String,
    var title: String,
    var images: List<String>,
    var elevation: Long
) {
    companion object {
        const val FAV_DATA_REPOSITORY_MARKER = "lkaskjdflkjdfgij4ij"

        /**
         * Decodes the trail_marker drawable again on every call, so each call returns a new bitmap
         * independent of any marker's state.
         */
        fun toBitmap(application: Application): Bitmap {
            return BitmapFactory.decodeResource(application.resources, R.drawable.trail_marker)
        }

        /**
         * The snippet encodes the type, the sub-type and a newly generated id, so two calls with
         * the same arguments give different snippets; coordinates stay at 0.0, 0.0 until setLatLon
         * is called.
         */
        fun newCustomMarker(
            markerType: MarkerType,
            typeWithinType: String
        ): FavDataRepositoryMarker {
            val id = IdGenerator.newId()
            val snippetData = SnippetData(markerType, typeWithinType, id)
            return FavDataRepositoryMarker(
                snippetData.toSnippet(),
                markerType,
                typeWithinType,
                0.0,
                0.0,
                "",
                "",
                emptyList(),
                0
            )
        }

        /**
         * The type and sub-type are first parsed from the stage's snippet, then the sub-type is
         * overwritten with the stage's own type text; missing description or photo URLs become an
         * empty string and an empty list.
         */
        fun fromStage(stage: StageFeature): FavDataRepositoryMarker {
            val fdrm = new(stage.toSnippet().toSnippet())
            fdrm.lat = stage.geometry.coordinatesToLatLng().latitude
            fdrm.lon = stage.geometry.coordinatesToLatLng().longitude
            fdrm.title = stage.properties.name
            fdrm.notes = stage.properties.description ?: ""
            fdrm.typeInType = stage.properties.type.toString()
            fdrm.images = stage.properties.photos_urls ?: emptyList()
            return fdrm
        }

        /**
         * Only the snippet, the type and the sub-type are filled; all other fields get the same
         * zero and empty defaults as newCustomMarker.
         */
        fun new(snippet: String): FavDataRepositoryMarker {
            val snippetValue = SnippetData.getSnippetDataFromString(snippet)
            return FavDataRepositoryMarker(
                snippet, snippetValue.markerType, snippetValue.typeWithinType, 0.0, 0.0, "", "", emptyList(), 0
            )
        }

        /**
         * Reads the inner map that toMap writes, with key_id taking the snippet's place; returns
         * null and deletes the entry when either coordinate is absent or not boxed as a Double.
         */
        fun fromDict(
            itineraryID: String, key_id: String, value: Map<String, Any>, trailName: String
        ): FavDataRepositoryMarker? {
            val lat = value["lat"] as? Double
            val lon = value["lon"] as? Double
            if (lat != null && lon != null) {
                val notes = value["notes"] as? String
                val title = value["title"] as? String
                val type = value["type"] as? String
                val typeInType = value["typeInType"] as String
                val images = value["images"] as? List<String>
                // The safe cast yields null for a number boxed as another type, such as Int, so
                // that elevation becomes 0.
                val elevation = value["elevation"] as? Long
                return FavDataRepositoryMarker(
                    key_id,
                    MarkerType.getTypeFromString(type ?: ""),
                    typeInType,
                    lat,
                    lon,
                    notes ?: "",
                    title ?: "",
                    images ?: emptyList(),
                    elevation ?: 0L
                )
            } else {
                // Entry without coordinates: remove it from the itinerary
                j.b().c()
                    .h("ITINERARIES")
                    .h(trailName)
                    .h(itineraryID)
                    .h(key_id)
                    .j()
                // Callers receive null for the removed entry and are expected to skip it.
                return null
            }
        }
    }

    /**
     * Copies only latitude and longitude; the snippet and every other field are left unchanged.
     */
    fun setLatLon(coords: LatLng) {
        lat = coords.latitude
        lon = coords.longitude
    }

    /**
     * Each call creates a fresh annotation object and passes it the snippet, a fixed text and the
     * current coordinates, so later changes to lat and lon are not reflected in earlier
     * annotations.
     */
    fun toAnnotation(): h {
        val annotation = h()
        annotation.c(snippet)
        annotation.i = "To drag this annotation, first tap and hold.thisIsMyFavMarker"
        annotation.b(toCoords())
        return annotation
    }

    fun toCoords(): LatLng {
        return LatLng(lat, lon)
    }

    /**
     * Only the unit suffix depends on the user setting, and the stored number is printed unchanged
     * with no space, so an elevation of 350 gives 350 followed directly by the metric or imperial
     * unit text.
     */
    fun toElevationString(application: Application): String {
        val isMetric = UserDefaultsRepository(application).isMetric()
        val unitString = if (isMetric) METRIC_UNIT.meters else IMPERIAL_UNIT.feet
        return "$elevation$unitString"
    }

    fun toFavListCellData(): FavListCellData {
        val r = FavListCellData(
            FavMapListCellType.standard,
            FavMapListStandardCellData(title, lat, lon, snippet),
            null
        )
        // Elevation is copied onto the standard cell data after the cell has been created.
        r.data!!.elevation = elevation
        return r
    }

    fun toLocation(): LatLng {
        return LatLng(lat, lon)
    }

    /**
     * The result has exactly one key, the snippet, mapping to the eight other fields; the type is
     * stored as its string form.
     */
    fun toMap(): Map<String, Any> {
        val typeString = type.toString()
        val internalMap = mapOf(
            Pair("type", typeString), Pair("typeInType", typeInType), Pair("lat", lat),
            Pair("lon", lon), Pair("notes", notes), Pair("title", title),
            Pair("images", images),
            Pair("elevation", elevation),
        )
        return mapOf(Pair(snippet, internalMap))
    }

    /**
     * Dispatches on the type parsed from the snippet, not on the type field, so the two must agree
     * for the intended branch to run.
     */
    suspend fun toMapDetailData(
        trail: String,
        isWalkingTrail: Boolean,
        polyline: WMTPolyline?,
        userLoc: LatLng?,
        application: Application,
    ): MapDetailData? {
        return when (this.toSnippet().markerType) {
            MarkerType.STAGE_ALT_SPUR -> {
                val stageRepository = StageRepository(application)
                val trailFeature =
                    stageRepository.getStageFeature(this.toSnippet(), trail, isWalkingTrail)
                return trailFeature?.toMapDetailData(
                    application, isWalkingTrail, trail, polyline,
                    userLoc
                )
            }

            MarkerType.ACCOM -> {
                val accommodationsRepository = AccomRepository(application)
                val accommodations = accommodationsRepository.getAccommodations(trail)
                // The accommodations for the whole trail are loaded and the first one whose
                // snippet equals this marker's is used; when there is no match the result is null.
                val accom = accommodations.firstOrNull { it.toSnippet() == this.snippet }
                    ?: return null
                return accom.toMapDetailData(
                    application, isWalkingTrail, trail, polyline,
                    userLoc
                )
            }

            MarkerType.AMENITY -> {
                val amenitiesRepository = AmenitiesRepository(application)
                val amenities = amenitiesRepository.getAmenities(trail)
                // Same first-match lookup by snippet as the accommodation branch, applied to the
                // trail's amenities.
                val amenity = amenities.firstOrNull { it.toSnippet() == this.snippet }
                    ?: return null
                return amenity.toMapDetailData(
                    application, isWalkingTrail, trail, polyline,
                    userLoc
                )
            }

            MarkerType.MeasurementMarker -> {
                TODO()
            }

            MarkerType.Trail -> {
                TODO()
            }

            MarkerType.Elevation_Marker -> {
                TODO()
            }

            // Saved markers need no repository lookup; their details come only from this object's
            // own fields.
            MarkerType.SavedMarker -> {
                toSavedMarkerMapDetail(trail, polyline, userLoc, application)
            }
        }
    }

    suspend fun toMapDetailDistanceCellData(
        polyline: WMTPolyline?,
        userLoc: LatLng?,
        application: Application
    ):  MapDetailDistanceCellData?  {
        // Without a polyline there is no distance data, and toSavedMarkerMapDetail then leaves out
        // all six distance-related rows, the elevation row included; a null user location is
        // passed through unchanged.
        if (polyline == null) {return null}
        val rows = MapDetailDistanceCellData.new(
            this.toCoords(),
            polyline, userLoc, application
        )
        return rows
    }


    suspend fun toSavedMarkerMapDetail(
        trail: String,
        polyline: WMTPolyline?,
        userLoc: LatLng?,
        application: Application
    ): MapDetailData {
        val coords = toCoords()
        val stageDistanceCellData = toMapDetailDistanceCellData( polyline, userLoc,application)
        val cells = MapDetailMapDataPreviewCellType.toCustomMarkerCell()
        val data = MapDetailData(
            title,
            coords,
            trail,
            snippet,
            stageDistanceCellData,
            cells,
            mutableListOf(),
            this.images
        )
        data.title = title
        data.notes = notes
        data.elevation = elevation

        // The cell order is fixed: header, notes, coordinates, then the distance group, then
        // photos, then thirteen empty cells from the inclusive range 0..12.
        data.cells.add(MapDetailItem(null, MapDetailType.HeaderCell))
        data.cells.add(
            MapDetailItem(
                Pair("Notes", notes),
                MapDetailType.CustomNoteSection
            )
        )
        data.cells.add(
                MapDetailItem(
                Pair("Coords: ", lat.formatCoordinate() + ", " + lon.formatCoordinate()),
                MapDetailType.MapItemInformationCell
            ))
        stageDistanceCellData?.let {
            data.cells.add(
                MapDetailItem(
                    Pair("Distance from start: ", it.distanceFromTrailStart),
                    MapDetailType.MapItemInformationCell
                )
            )
            // The elevation row sits inside the distance block, so it appears only when a polyline
            // was provided.
            data.cells.add(
                MapDetailItem(
                    Pair("Elevation", toElevationString(application)),
                    MapDetailType.MapItemInformationCell
                )
            )
            data.cells.add(
                MapDetailItem(
                    Pair("Distance off trail: ", it.distanceOffTrail),
                    MapDetailType.MapItemInformationCell
                )
            )
            data.cells.add(
                MapDetailItem(
                    Pair("Distance from user: ", it.distanceFromUser),
                    MapDetailType.MapItemInformationCell
                )
            )
            data.cells.add(
                MapDetailItem(
                    Pair("Elevation from user: ", it.elevationGainFromUserLocation),
                    MapDetailType.MapItemInformationCell
                )
            )
            data.cells.add(
                MapDetailItem(
                    Pair("Hike time from user: ", it.hikeTimeFromUserLocation),
                    MapDetailType.MapItemInformationCell
                )
            )

        }
        // The photos cell carries no payload and is added only when at least one image URL exists.
        if  (!images.isEmpty())
        {
            data.cells.add(
                MapDetailItem(
                null,
                MapDetailType.PhotosCell
            ))

        }

        (0..12).forEach { _ ->
            data.cells.add(MapDetailItem(null, MapDetailType.Empty))
        }
        // Every saved marker detail uses the same color and the trail_marker icon, whatever its
        // sub-type.
        data.color = application.getColor(R.color.PaulColorsWMT)
        data.icon = R.drawable.trail_marker
        return data
    }
    /**
     * Parses the snippet on every call and caches nothing, so callers that call it twice, as the
     * stage branch does, parse it twice.
     */
    fun toSnippet(): SnippetData {
        return SnippetData.getSnippetDataFromString(this.snippet)
    }

    /**
     * The symbol is given the marker object itself, its snippet, the fixed tag FAV, a zero float
     * and the sub-type parsed again from the snippet.
     */
    fun toSymbolOptions(): q {
        val symbol = q()
        symbol.b(this.toLocation())
        symbol.b = k().p(this)
        symbol.g_3 = this.snippet
        symbol.f = "FAV"
        symbol.h = 0.0f
        symbol.e = this.toSnippet().typeWithinType

        return symbol
    }
}
