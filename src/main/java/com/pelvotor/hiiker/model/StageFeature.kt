/*
 * Wraps one trail stage as a feature made of a type, its Stage properties and a point geometry,
 * and turns it into the forms the map and detail screens use: markers, symbol options, snippet
 * data, distance summaries, a detail card and an image source. Most conversions read the position
 * through geometry.coordinatesToLatLng() and reuse toSnippet() for labels. Static map images are
 * addressed in Firebase Storage by trail name and stage name. The reversed-name variant first
 * looks up trail totals through AppServices, so it and everything that calls it must run in a
 * coroutine. toMapDetailData builds the card in a fixed order with toTitleValuePairs and
 * toMapDetailDistanceCellData.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions

import app.main.core.mapitem.MIIDistance
import app.main.core.mapitem.MIIStage
import app.main.core.utils.ActivityUtils
import app.main.core.data.TrailFormatRepository
import app.main.core.data.AppServices

data class StageFeature(
        val type: String,
        val properties: Stage,
        val geometry: StageGeometry
        ) {
    companion object {

        /**
         * returns a stage feature from a list of stage features based on the name [stageName]
         */
        fun getStageFromListByName(stages: List<StageFeature>, stageName: String): StageFeature? {
            // Linear scan that returns the first stage whose name matches, so with duplicate names
            // the earlier one wins; an empty list or no match gives null.
            stages.forEach {
                if (it.properties.name == stageName) {
                    return it
                }
            }
            return null
        }

    }

    /**
     * returns the lat of the stage geometry coordinates
     */
    val lat: Double get() {
        val coords = this.geometry.coordinates
        // Coordinates are stored longitude first, latitude second, so index 1 is latitude; fewer
        // than two entries throws.
        return coords[1]
    }

    /**
     * returns the lng of the stage geometry coordinates
     */
    val lon: Double get() {
        val coords = this.geometry.coordinates
        // Index 0 holds longitude in the same longitude-first order used by lat.
        return coords[0]
    }

    /**
     * gets the stage title with the stage number reversed
     */
    suspend fun getReverseOrderStageName(trailName: String, application: Application): String {
        // The trail is fetched by name and only dereferenced for the Alt, Spur and Stage types
        // below, so for those types a missing trail throws a NullPointerException.
        val trail = AppServices
                .getInstance(application)
                .getTrail(trailName)
        // The default of 1 stays for any type not matched below; each matched type replaces it
        // with the trail's count for that type.
        var total = 1L
        if (this.properties.type == StageType.Alt) {
            total = trail!!.numberOfAltRoutes
        }
        if (this.properties.type == StageType.Spur) {
            total = trail!!.numberOfSpurs
        }
        if (this.properties.type == StageType.Stage) {
            total = trail!!.numberOfStages
        }

        // The Long count is narrowed to Int before the name is rebuilt, e.g. a trail with 12
        // stages passes 12.
        return Stage.stageNameReverseOrderStage(this.properties.name, total.toInt())
    }

    /**
     * creates a bitmap marker from stage type
     */
    fun toDrawable(application: Application): Bitmap {
        // Decodes a new bitmap from the resource id that the stage type maps to on every call;
        // nothing is cached.
        val bitmap: Bitmap = BitmapFactory.decodeResource(
                application.resources, this.properties.type.toMarker()
        )

        return bitmap
    }

    /**
     * returns a MII data class of values from a StageFeature
     */
    suspend fun toMIIDistance(trailRouteData: WMTPolyline, currentLocation: LatLng?, application: Application): MIIDistance {
        val trailFormat = TrailFormatRepository(application)

        // Each raw distance is divided by 1000 before formatting, e.g. 2500 becomes 2.5.
        val distanceFromStartStr = trailFormat.formatDistance(
                (trailRouteData.distanceFromStart(geometry.coordinatesToLatLng()) / 1000)
        )

        // Stays null when no current location is known, and MIIDistance then receives null for
        // that field.
        var distanceFromUserLocationStr: String? = null

        if(currentLocation != null) {
            distanceFromUserLocationStr = trailFormat.formatDistance(
                    (trailRouteData.calculateDistanceBetweenLocations(currentLocation, geometry.coordinatesToLatLng() ) / 1000)
            )
        }

        // Distance between the stage point and the nearest part of the route, scaled the same way
        // as the other two values.
        val distanceOffTrailStr = trailFormat.formatDistance(
                trailRouteData.distanceFromTrail(
                        geometry.coordinatesToLatLng()
                ) / 1000
        )

        if(currentLocation != null) {
           distanceFromUserLocationStr = trailFormat.formatDistance(
                    (trailRouteData.calculateDistanceBetweenLocations(currentLocation, geometry.coordinatesToLatLng() ) / 1000)
            )
        }

        // Arguments go in the order from start, from user, off trail.
        return MIIDistance(
                distanceFromStartStr,
                distanceFromUserLocationStr,
                distanceOffTrailStr
        )
    }

    /**
     * converts stage to MapItemInformation data class
     */
    suspend fun toMIIStage(application: Application): MIIStage {
        // All three values are formatted strings taken from the stage properties, in distance,
        // time and elevation gain order.
        return MIIStage(
            properties.distanceToString(application),
            properties.timeToString(application),
            properties.elaGainToString(application)
        )
    }

    /**
     * returns the map detail
     * map detail is the card that pops up when a specific stage on the map is selected
     */
    suspend fun toMapDetailData(
            application: Application,
            isOpenedFromReverseOrderPage: Boolean,
            trailName: String,
            trailRouteData: WMTPolyline?,
            currentLocation: LatLng?
    ): MapDetailData {
        // Coords, type and, when present, address rows are computed first and added after the
        // description.
        val titleValuePairs = toTitleValuePairs()

        val distanceCellData = toMapDetailDistanceCellData(application, trailRouteData, currentLocation)

        // The cell list starts empty and mutable; the order of the adds below is the order the
        // card shows its rows.
        val cellData = MapDetailData(
                this.properties.name,
                this.geometry.coordinatesToLatLng(),
                trailName,
                toSnippet().toSnippet(),
                distanceCellData,
                MapDetailMapDataPreviewCellType.toAccomAmenityCells(),
            mutableListOf(),
            emptyList()
        )

        cellData.cells.add(MapDetailItem(null, MapDetailType.HeaderCell))
        cellData.cells.add(MapDetailItem(null, MapDetailType.ButtonsCell))

        // Photos count only when the list is non-null and non-empty; the card's images then point
        // at that same list.
        if (properties.photos_urls?.isNotEmpty() == true) {
            cellData.images = this.properties.photos_urls
            cellData.cells.add(MapDetailItem(null, MapDetailType.PhotosCell))
        }

        // Only null and the empty string are left out, so a whitespace-only description still gets
        // a row.
        if (this.properties.description != null && this.properties.description != "") {
            cellData.cells.add(MapDetailItem(
                    Pair(
                            "Description",
                            this.properties.description
                    ), MapDetailType.MapDetailMultilineInfo))
        }

        titleValuePairs.forEach {
            cellData.cells.add(MapDetailItem(
                    it, MapDetailType.MapItemInformationCell)
            )
        }

        // Without a route, distanceCellData is null and all distance rows are left out.
        if (distanceCellData != null) {
            // Rows based on the user's position are added only when a location was supplied, and
            // they come before the route-based rows.
            if (currentLocation != null) {
                cellData.cells.add(MapDetailItem(
                        Pair(
                                "Hike time from user:",
                                distanceCellData.hikeTimeFromUserLocationValue
                        ),
                        MapDetailType.MapItemInformationCell
                ))
                cellData.cells.add(MapDetailItem(
                        Pair(
                                "Elevation from start:",
                                distanceCellData.elevationGainFromUserLocationValue
                        ),
                        MapDetailType.MapItemInformationCell
                ))
            }

            cellData.cells.add(MapDetailItem(
                    Pair(
                            "Distance from start:",
                            distanceCellData.distanceFromTrailStartValue
                    ),
                    MapDetailType.MapItemInformationCell
            ))

            cellData.cells.add(MapDetailItem(
                    Pair(
                            "Distance off trail:",
                            distanceCellData.distanceOffTrailValue
                    ),
                    MapDetailType.MapItemInformationCell
            ))
        }

        // comments
        cellData.cells.add(
                MapDetailItem(
                        null, MapDetailType.Empty
                )
        )

        // The Title cell carries a list of key/value pairs, a title and a url, instead of the
        // single Pair the other cells take.
        val buttonData = listOf(
                Pair(
                        "title", "Comments"
                ),
                Pair(
                        "url", "https://blog.trailguide.example/comment-system/"
                )
        )

        cellData.cells.add(
                MapDetailItem(
                        buttonData, MapDetailType.Title
                )
        )

        cellData.cells.add(MapDetailItem(null, MapDetailType.ButtonCell))

        // Colour, icon and totals are set after the cells are built and do not depend on which
        // cells were added.
        cellData.color = this.properties.type.toColor(application)
        cellData.icon = this.properties.type.toIcon()

        cellData.totalElevationGain = this.properties.elaGainToString(application)

        cellData.totalDistance = this.properties.distanceToString(application)

        cellData.totalTime = this.properties.timeToString(application)

        return cellData
    }

    /**
     *  returns the distance cell data of the stage relative to the trail route, or null without a route
     */
    suspend fun toMapDetailDistanceCellData(
            application: Application,
            trailRouteData: WMTPolyline?,
            currentLocation: LatLng?
    ): MapDetailDistanceCellData? {
        // Without a route nothing can be measured, so the caller gets null and leaves out the
        // distance rows.
        if (trailRouteData == null) {
            return null
        }
        return run {
            MapDetailDistanceCellData.new_(
                    geometry.coordinatesToLatLng(),
                    trailRouteData,
                    currentLocation,
                    application
            )
        }
    }

    /**
     * creates a marker that can be placed on to the map
     */
    @Throws(Exception::class)
    fun toMarker(context: IconFactory?): MarkerOptions {
        // Position, snippet and title are set before the icon check, but a null factory still
        // discards the marker by throwing.
        val marker = MarkerOptions()
                .position(this.geometry.coordinatesToLatLng())
                .snippet(this.toSnippet().toSnippet())
                .title(this.properties.name)

        if (context != null) {
            val iconFactory = context
            marker.icon(iconFactory.fromResource(
                    StageType.getMarkerIcon(this.properties.type)
            ))
        } else {
            // Callers must catch this, since the marker is never returned without an icon.
            throw Exception(
                    "Could not add marker due to null context"
            )
        }

        return marker
    }

    /**
     * returns a static map image of where the stage is  located in relation to the trail
     * with the route name on the map reversed
     */
    suspend fun toReverseStaticMap(trailName: String, application: Application): StorageReference {
        // The reversed stage name takes the stage's place in the file name, e.g. trail T with
        // reversed name R gives TRAILS/T/Static Maps/T R Static Map_1000x350.jpeg.
        val stageName = this.getReverseOrderStageName(trailName, application)
        return FirebaseStorage.getInstance().reference
                .child("TRAILS")
                .child(trailName)
                .child("Static Maps")
                .child("$trailName $stageName Static Map_1000x350.jpeg")
    }

    /**
     * returns snippet data for the stage feature
     */
    fun toSnippet(): SnippetData {
        // Every stage type uses the same marker type; the type string and name set the snippet's
        // details.
        val data = SnippetData(
                MarkerType.STAGE_ALT_SPUR,
                this.properties.type.toString(),
                this.properties.name
        )
        return data
    }

    /**
     * returns either the first photo url of the stage, or
     * a static map image from firebase using the trail name and stage name
     */
    suspend fun toStageImage(
            isOpenedFromReverseOrderPage: Boolean,
            trailName: String,
            application: Application
    ): Any {
        // A stage photo wins over either static map whatever the reverse flag says, so the result
        // is a Uri when photos exist and a StorageReference otherwise, and callers must handle
        // both.
        val staticMapUrl = if (properties.photos_urls?.isNotEmpty() == true) {
            Uri.parse(
                    this.properties.photos_urls!![0]
            )
        } else if (!isOpenedFromReverseOrderPage) {
            toStaticMap(trailName)
        } else {
            toReverseStaticMap(trailName, application)
        }

        return staticMapUrl
    }

    /**
     * returns a static map image from firebase from a trail name
     */
    fun toStaticMap(trailName: String): StorageReference {
        // Same path layout as the reversed version but uses the stage's own name, so it needs no
        // trail lookup and no coroutine.
        return FirebaseStorage.getInstance().reference
                .child("TRAILS")
                .child(trailName)
                .child("Static Maps")
                .child("$trailName ${this.properties.name} Static Map_1000x350.jpeg")
    }

    /**
     * returns mapbox symbol options for the stage feature
     */
    fun toSymbolOptions(): SymbolOptions {
        // Symbols are fixed in place and sized at 1.0.
        val options = SymbolOptions()
        options.withDraggable(false)
        options.withLatLng(this.geometry.coordinatesToLatLng())
        // The icon image is picked by the type's string, the same string the snippet carries.
        options.withIconImage(this.properties.type.toString())
        options.withIconSize(1.0f)
        options.withTextAnchor(toSnippet().toSnippet())
        // The whole feature is serialised by Gson into a JSON tree and attached as the symbol's
        // data.
        options.withData(Gson().toJsonTree(this))
        return options
    }

    /**
     * returns a array list of strings of the stage coordinates with the type, and address if 
     * there is an address
     */
    fun toTitleValuePairs(): ArrayList<Pair<String, String>> {
        val title = "Coords: "
        val latLng = geometry.coordinatesToLatLng()
        // Latitude and longitude are each formatted by ActivityUtils and joined with a comma,
        // latitude first.
        val coords = ActivityUtils.formatCoordinate(latLng.latitude) + ", " + ActivityUtils.formatCoordinate(latLng.longitude)

        val items = arrayListOf(
                Pair(title, coords)
        )

        items.add(Pair("Stage Type: ", this.properties.type.toString()))

        val address = this.properties.address
        // The address row is added only when an address exists, so the list holds two or three
        // pairs.
        if (address != null) {
            items.add(Pair("Address: ", address.toTownCountry()))
        }

        return items
    }
}
