/*
 * Turns one GeoJSON-style amenity feature (a type, an Amenity of properties and a point geometry)
 * into what the map UI consumes: markers, annotation symbols, list rows, a bitmap, a snippet key
 * and a detail screen built from cells. The snippet from toSnippet joins amenity type, marker type
 * and an id with SPLITTER, and symbols, list items and detail data all reuse it. toMapDetailData
 * works out the optional distance data first, then adds cells in display order. The companion's
 * saveNew builds a feature from a user-reported place, writes it to the realtime database, appends
 * it to the trail's local amenity file and refreshes that trail's markers.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.pelvotor.hiiker.common.AllMapItemData
import com.pelvotor.hiiker.common.formatCoordinate
import com.pelvotor.hiiker.data.AppServices
import com.pelvotor.hiiker.network.SlackNotifier
import com.pelvotor.hiiker.util.IdGenerator

import java.io.FileReader
import java.io.Serializable

data class AmenityFeature(var type: String,
                          var properties: Amenity,
                          var geometry: AmenityGeometry) : Serializable {
    /**
     * Values come in a fixed order that pairs one-to-one with the labels from
     * propertiesNamesToArray; entries can be null, for example ele when no elevation is set.
     */
    fun propertiesValuesToArray(application: Application) = with(properties) {
        arrayOf(
                amenityType.toPrettyString(application), name, id.toString(), type, amenity, email,
                website, phone, building, wikipedia, wikidata, shop, tourism, operator_, food, isIn,
                prominence, ele?.toString(), place, abandoned_station.toString(), railway, waterway,
                historic, ref_tp, natural, source, man_made).toList()
    }

    /**
     * The 27 labels here line up by index with the 27 values from propertiesValuesToArray, so
     * adding, removing or reordering a property means changing both lists together.
     */
    fun propertiesNamesToArray() = listOf("Amenity Type", "Name", "ID", "Type", "Amenity", "Email",
            "Website", "Phone", "Building", "Wikipedia", "Wikidata", "Shop", "Tourism", "Operator_",
            "Food", "Is In", "Prominence", "Ele", "Place", "Abandoned Station?", "Railway",
            "Waterway", "Historic", "Ref:Tp", "Natural", "Source", "Man_Made")

    /**
     * The result always starts with a coordinates row, followed by one row for each property value
     * that is neither null nor empty; for example, a name of "Hut" with no email yields "Name: "
     * to "Hut" and no Email row.
     */
    fun toTitleValuePairs(application: Application) =
            geometry.coordinatesToLatLng().let { latLng ->
                mutableListOf<Pair<String, String>>().apply {
                    add(Pair("Coords: ", "${latLng.latitude.formatCoordinate()}, ${latLng.longitude.formatCoordinate()}"))
                    propertiesValuesToArray(application).forEachIndexed { index, value ->
                        if (!value.isNullOrEmpty()) {
                            // The label is found by the value's index, which only works while both
                            // lists keep the same order.
                            add(Pair("${propertiesNamesToArray()[index]}: ", value))
                        }
                    }
                }
            }

    fun toMarker(iconFactory: IconFactory) = MarkerOptions().apply {
        // Geometry coordinates are stored longitude first, so coordinatesToLatLng does the
        // reordering used here.
        position(LatLng(geometry.coordinatesToLatLng()))
        icon(iconFactory.fromResource(Amenity.getResourceBasedOnAmenityType(properties.amenityType)))
        title(properties.name)
        // This snippet is built from id and never from place_id, unlike toSnippet, and id!! throws
        // a NullPointerException when the id is null.
        snippet(SnippetData.snippetStringFromFeature(
                properties.amenityType.toString(), MarkerType.AMENITY, properties.id!!.toString()))
    }

    fun toSymbolOptions(): SymbolOptions = SymbolOptions().apply {
        (this).let {
            it.withDraggable(false)
            it.withLatLng(geometry.coordinatesToLatLng())
            it.withIconImage(properties.amenityType.toString())
            it.withTextAnchor(toSnippet())
            it.withIconSize(1F)
            // The qualified this is needed because a bare this here would mean the SymbolOptions;
            // the symbol carries the whole feature serialized as a JSON tree.
            it.withData(Gson().toJsonTree(this@AmenityFeature))
        }
    }

    /**
     * The list title falls back to the amenity type's string when the place has no name.
     */
    fun toAllMapItemData(context: Context) = AllMapItemData(
            properties.name ?: properties.amenityType.toString(),
            Amenity.getResourceBasedOnAmenityType(properties.amenityType),
            AmenityType.getColor(properties.amenityType, context), null,
            properties.amenityType.toString(),
            toSnippet(),
            geometry.coordinatesToLatLng(),
            this)

    fun toDrawable(application: Application): Bitmap {
        return BitmapFactory.decodeResource(application.resources, properties.amenityType.toMarker())
    }

    /**
     * User-added places use the part of place_id before the first underscore, so "abc_2" gives
     * "abc"; other places use the numeric id, and id!! throws when it is null.
     */
    fun toSnippet() = if (properties.place_id != null) {
        "${properties.amenityType}$SPLITTER" +
                "${MarkerType.AMENITY}$SPLITTER" +
                properties.place_id!!.split("_")[0]
    } else {
        "${properties.amenityType}$SPLITTER" +
                "${MarkerType.AMENITY}$SPLITTER" +
                properties.id!!.toString()
    }

    suspend fun toMapDetailData(application: Application,
                                isFavorite: Boolean,
                                hiiker_id: String?,
                                polyline: WMTPolyline?,
                                userLocation: LatLng?): MapDetailData {
        // This is null whenever no polyline is passed, and then every distance row below is
        // skipped.
        val distances = toMapDetailDistanceCellData(polyline, userLocation, application)
        return MapDetailData(properties.getAmenityName(application),
                geometry.coordinatesToLatLng(),
                hiiker_id,
                toSnippet(),
                distances,
                MapDetailMapDataPreviewCellType.toAccomAmenityCells(),
                arrayListOf(),
                properties.photos_urls ?: listOf()).apply {
            // Cells are appended in the order the detail screen shows them, so the header and
            // buttons always come first.
            cells.add(MapDetailItem(null, MapDetailType.HeaderCell))
            cells.add(MapDetailItem(null, MapDetailType.ButtonsCell))

            // The photos cell only appears when the URL list exists and holds at least one entry.
            if (properties.photos_urls != null && properties.photos_urls!!.isNotEmpty()) {
                cells.add(MapDetailItem(null, MapDetailType.PhotosCell))
            }

            // A description that is null or empty adds no cell.
            if (properties.description != null && properties.description != "") {
                cells.add(MapDetailItem(Pair("Description", properties.description!!),
                        MapDetailType.MapDetailMultilineInfo))
            }

            cells.add(MapDetailItem("Location Information", MapDetailType.Title))
            toTitleValuePairs(application).forEach {
                cells.add(MapDetailItem(it, MapDetailType.MapItemInformationCell))
            }

            // Distance-from-start and off-trail rows need only the polyline, while the hike-time
            // and elevation rows also need the user's location.
            distances?.let { distance ->
                userLocation?.let {
                    cells.add(MapDetailItem(Pair("Hike time from user:",
                            distance.hikeTimeFromUserLocationValue),
                            MapDetailType.MapItemInformationCell))

                    cells.add(MapDetailItem(Pair("Elevation from start:",
                            distance.elevationGainFromUserLocationValue),
                            MapDetailType.MapItemInformationCell))
                }
                cells.add(MapDetailItem(Pair("Distance from start:",
                        distance.distanceFromTrailStartValue),
                        MapDetailType.MapItemInformationCell))
                cells.add(MapDetailItem(Pair("Distance off trail:",
                        distance.distanceOffTrailValue),
                        MapDetailType.MapItemInformationCell))
            }
            // Color and icon are set on the finished MapDetailData object itself, not added as
            // cells.
            color = properties.amenityType.toColor(application)
            icon = properties.amenityType.toIcon()

            // These closing cells are added for every amenity, whatever the optional cells above
            // produced.
            cells.add(MapDetailItem(null, MapDetailType.RecommendForDeletion))
            cells.add(MapDetailItem(null, MapDetailType.ShareCell))
            cells.add(MapDetailItem(mapOf("title" to "Comments",
                    "url" to "https://blog.trailapp.example/2021/01/17/comment-system/"),
                    MapDetailType.Title))
            cells.add(MapDetailItem(null, MapDetailType.ButtonCell))
        }
    }

    suspend fun toMapDetailDistanceCellData(polyline: WMTPolyline?,
                                            userLocation: LatLng?,
                                            application: Application): MapDetailDistanceCellData? {
        return polyline?.let { it ->
            MapDetailDistanceCellData.new(geometry.coordinatesToLatLng(),
                    it,
                    userLocation,
                    application)
        }
    }

    companion object {
        /**
         * Separates the three parts of a snippet, so the same value has to be used wherever
         * snippets are split back into their parts.
         */
        const val SPLITTER = "111111"

        /**
         * The place must have a non-null amenityType and latLng, since both are read with !! and
         * throw when missing; images are uploaded before the Amenity is built so their references
         * can be stored with it.
         */
        suspend fun saveNew(missingPlace: MissingPlace, application: Application): AmenityFeature {
            // The new id is both the database key and the amenity's place_id, so toSnippet later
            // derives its id part from it.
            val place_id = IdGenerator.generateId()
            val amenityType = missingPlace.amenityType!!
            val imagesReference = missingPlace.uploadImages(application)
            z.m0.c.x(amenityType.toColor(application))
            val amenity = Amenity.from(missingPlace,
                    place_id,
                    imagesReference,
                    application)
            // The coordinates follow GeoJSON order, longitude before latitude.
            val geometry = AmenityGeometry(
                    "Point",
                    arrayListOf(missingPlace.latLng!!.longitude, missingPlace.latLng!!.latitude))
            val amenityFeature =
                    AmenityFeature("Feature", amenity, geometry)
            // The record goes under country, region, trail, marker type and type string, keyed by
            // the new id.
            FirebaseDatabase.getInstance()
                    .reference
                    .child("USER_ADDED_LOCATIONS")
                    .child(missingPlace.trail.country_slug)
                    .child(missingPlace.trail.region_slug)
                    .child(missingPlace.trail.slug)
                    .child(missingPlace.markerType.toServerString())
                    .child(missingPlace.typeInTypeString)
                    .child(place_id)
                    .setValue(amenityFeature)

            val trail = missingPlace.trail
            val amenityFile = amenityFeature.properties.amenityType.toFile(trail.name, application)

            // Append the new feature to the trail's local amenity file
            val amenityType1 = amenityFeature.properties.amenityType
            // The local file has to exist already; if it does not, an IllegalStateException is
            // thrown, and by that point the database write has already been started.
            amenityFeature.properties.amenityType.toFile(trail.name, application).also { fileIneedToWriteTo ->
                if (fileIneedToWriteTo.exists()) {
                    val amenities = Gson()
                            .fromJson(FileReader(fileIneedToWriteTo), AmenityGeoJson::class.java)
                            .features
                    // Every feature read back is stamped with this file's amenity type, so the
                    // rewritten file is consistent before the new feature is appended.
                    amenities.forEach { it.properties.amenityType = amenityType1 }
                    amenities.add(amenityFeature)
                    // The whole collection is serialized again and written over the file,
                    // replacing its earlier contents.
                    Gson().toJson(
                            AmenityGeoJson("FeatureCollection", amenities)
                    ).byteInputStream().let { inputStream ->
                        amenityFile.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    // Markers for this trail and amenity type are refreshed only after the file
                    // has been rewritten.
                    AppServices.getInstance(application)
                            .updateMarkers(trail.name,
                                    null,
                                    amenityFeature.properties.amenityType,
                                    MarkerType.AMENITY)
                } else {
                    throw IllegalStateException("${trail.name}${amenityType1.toFileName()} does not exist")
                }
            }

            // Builds a console link that points at the new record's location in the database.
            val refurl = "https://console.firebase.google.com/u/0/project/YOUR_PROJECT_ID/database/YOUR_PROJECT_ID/data/USER_ADDED_LOCATIONS/${missingPlace.trail.country_slug}/${missingPlace.trail.region_slug}/${missingPlace.trail.slug}/${missingPlace.markerType.toServerString()}/${place_id}"
            // When no user value is available, the message falls back to an empty string in place
            // of the user part.
            SlackNotifier.postMessage("New amenity added by user ${FirebaseAuth.getInstance().f?.v1()
                    ?: ""} $refurl", "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH")

            // The feature returned is the one that was written to the database and appended to the
            // local file.
            return amenityFeature
        }

    }
}
