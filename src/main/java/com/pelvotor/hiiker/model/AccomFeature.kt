/*
 * Models one accommodation place as a GeoJSON point feature: an Accom property record plus a
 * geometry whose coordinates are stored longitude first. The class converts itself into what the
 * map and list screens consume: list-row data, legacy markers, annotation symbols, a marker bitmap
 * and a detail-screen model. The detail model is built from toTitleValuePairs and
 * toMapDetailDistanceCellData. The snippet from toSnippet is shared by the list, detail and symbol
 * outputs. The companion's saveNew builds a feature from a MissingPlace, writes it to Firebase
 * Realtime Database and a local repository, then posts a notice in the background.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.shared.common.ids.IdUtils
import app.shared.common.repository.AccomRepository
import app.shared.common.utils.ActivityUtils
import app.shared.common.utils.AllMapItemData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

class AccomFeature(
        val type: String,
        val properties: Accom,
        val geometry: AccomGeometry
):Serializable {
    /**
     * Coordinates follow GeoJSON order, so index 1 is latitude and index 0 is longitude; both
     * getters throw if the list holds fewer than two values.
     */
    fun getLat():Double = geometry.coordinates[1]
    fun getLon():Double = geometry.coordinates[0]

    /**
     * Packs display fields into list-row data and passes the feature itself as the last argument.
     * It calls toSnippet, so it throws when place_id is null.
     */
    fun toAllMapItemDate(context: Context): AllMapItemData {
        return AllMapItemData(
                this.properties.name,
                AccomType.getAccomMarkerFromAccomType(properties.accomType),
                AccomType.getColor(properties.accomType, context),
                this.properties.formatted_address,
                this.properties.accomType.toString(),
                toSnippet(),
                this.geometry.coordinatesToLatLng(),
                this
        )
    }

    /**
     * BitmapFactory decodes the marker drawable for the accom type again on each call.
     */
    @Suppress("DEPRECATION")
    fun toDrawable(application: Application):Bitmap =
            BitmapFactory.decodeResource(application.resources, this.properties.accomType.toMarker())
    /**
     * Cells are appended in display order: header, buttons, optional photos, optional description,
     * info pairs, optional distance rows, then four fixed footer cells. For example, a feature
     * with no photos, no description and no polyline yields header, buttons, two to six info rows
     * and the footer.
     */
    suspend fun toMapDetailData(
        application: Application,
        refresh:Boolean,
        previewMapUrl: String?,
        wmtPolyline: WMTPolyline?,
        userLatLng: LatLng?
    ): MapDetailData {
        val titleValuePairs:ArrayList<Pair<String,String>> =  toTitleValuePairs()
            // Null when no trail polyline is given; in that case every distance row below is
            // skipped.
            val distanceCellData = toMapDetailDistanceCellData(application, wmtPolyline, userLatLng)
            // Starts with an empty mutable cell list and empty images; images are replaced only
            // when photos exist.
            val mapDetailData = MapDetailData(
                    this.properties.name,
                    this.geometry.coordinatesToLatLng(),
                    previewMapUrl,
                    this.toSnippet(),
                    distanceCellData,
                    MapDetailMapDataPreviewCellType.toAccomAmenityCells(),
                    mutableListOf(),
                    listOf())

            mapDetailData.cells.add(MapDetailItem(null, MapDetailType.HeaderCell))
            mapDetailData.cells.add(MapDetailItem(null, MapDetailType.ButtonsCell))

            val images = this.properties.photos_urls
            // An empty photo list is treated like null, so no empty gallery cell is added.
            if(images != null && images.isNotEmpty()) {
                mapDetailData.images = images
                mapDetailData.cells.add(MapDetailItem(null, MapDetailType.PhotosCell))
            }

            // Only null and the empty string are excluded; whitespace-only text still produces a
            // description cell.
            if(
                    this.properties.description != null &&
                    this.properties.description != ""
            ){
                mapDetailData.cells.add(
                        MapDetailItem(
                                Pair("Description", this.properties.description!!),
                                MapDetailType.MapDetailMultilineInfo)
                )
            }

            titleValuePairs.forEach {
                mapDetailData.cells.add(MapDetailItem(it, MapDetailType.MapItemInformationCell))
            }
            if (distanceCellData != null) {
                // Hike time and elevation rows need the user's position, while the two distance
                // rows below need only the trail data.
                if(userLatLng != null) {
                    mapDetailData.cells.add(
                            MapDetailItem(
                                    Pair(
                                            "Hike time from user:",
                                            distanceCellData.hikeTimeFromUserLocationValue
                                    ),
                                    MapDetailType.MapItemInformationCell
                            )
                    )

                    mapDetailData.cells.add(
                            MapDetailItem(
                                    Pair(
                                            "Elevation from start:",
                                            distanceCellData.elevationGainFromUserLocationValue
                                    ),
                                    MapDetailType.MapItemInformationCell
                            )
                    )
                }

                mapDetailData.cells.add(
                        MapDetailItem(
                                Pair(
                                        "Distance from start:",
                                        distanceCellData.distanceFromTrailStartValue
                                ),
                                MapDetailType.MapItemInformationCell
                        )
                )

                mapDetailData.cells.add(
                        MapDetailItem(
                                Pair(
                                        "Distance off trail:",
                                        distanceCellData.distanceOffTrailValue
                                ),
                                MapDetailType.MapItemInformationCell
                        )
                )
            }
        // These footer cells are added for every feature, whatever data it has.
        mapDetailData.cells.add(MapDetailItem(null, MapDetailType.RecommendForDeletion))
        mapDetailData.cells.add(MapDetailItem(null, MapDetailType.ShareCell))
        mapDetailData.cells.add(MapDetailItem(listOf(Pair("title", "Comments"),Pair("url", "https://blog.example/2021/01/17/comment-system/")), MapDetailType.Title))
        mapDetailData.cells.add(MapDetailItem(null, MapDetailType.ButtonCell))
        mapDetailData.color = this.properties.accomType.toColor(application)
        mapDetailData.icon = this.properties.accomType.toIcon()
        // Contact fields are copied as-is and may be null.
        mapDetailData.email = this.properties.email
        mapDetailData.website = this.properties.website
        mapDetailData.telephoneNumber = this.properties.international_phone_number
        return mapDetailData
    }

    /**
     * Returns null without a polyline; otherwise it hands the feature position, trail and
     * possibly-null user position to MapDetailDistanceCellData.new.
     */
    suspend fun toMapDetailDistanceCellData(application: Application, wmtPolyline: WMTPolyline?, userLatLng: LatLng?): MapDetailDistanceCellData? {
        if(wmtPolyline == null) return null
        return MapDetailDistanceCellData.new(
                this.geometry.coordinatesToLatLng(),
                wmtPolyline,
                userLatLng,
                application
        )
    }

    /**
     * The marker snippet has the same layout as toSnippet, but string interpolation writes a
     * missing place_id as "null" instead of throwing.
     */
    fun toMarker(iconFactory: IconFactory): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(geometry.coordinatesToLatLng())
        markerOptions.title(properties.name)
        markerOptions.snippet("${properties.accomType}111111${MarkerType.ACCOM}111111${properties.place_id}")
        val id = AccomType.getAccomMarkerFromAccomType(properties.accomType)
        val icon = iconFactory.fromResource(id)
        markerOptions.setIcon(icon)

        return markerOptions
    }
    fun toSnippet(): String{
        	// The snippet packs type, marker kind and place id joined by SnippetData.SPLITTER
        	// ("111111"); any reader that splits it must use the same separator and order. Throws if
        	// place_id is null.
        	return this.properties.accomType.toString() + SnippetData.SPLITTER + MarkerType.ACCOM.toString() + SnippetData.SPLITTER + this.properties.place_id!!
    }

    /**
     * The icon is looked up by the accom type's name, so the map style must hold an image
     * registered under that name. Gson serialises the whole feature into the symbol's data, so its
     * full record travels with the symbol.
     */
    fun toSymbolOptions(): SymbolOptions {
        val symbolOptions = SymbolOptions()
        symbolOptions.withDraggable(false)
        symbolOptions.withLatLng(geometry.coordinatesToLatLng())
        symbolOptions.withIconImage(properties.accomType.toString())
        symbolOptions.withTextAnchor(this.toSnippet())
        symbolOptions.withIconSize(1.0f)
        symbolOptions.withData(Gson().toJsonTree(this))
        return symbolOptions
    }

    /**
     * Coordinates and type rows are always present, and the rest appear only when non-null (the
     * address also skips ""). That gives between two and six pairs, each title ending in ": ".
     */
    fun toTitleValuePairs(): ArrayList<Pair<String, String>> {
        val latLng = geometry.coordinatesToLatLng()
        return arrayListOf<Pair<String,String>>().apply {
            add(Pair("Coords: ", "${ActivityUtils.formatCoordinate(latLng.latitude)}, ${ActivityUtils.formatCoordinate(latLng.longitude)}"))
            add(Pair("Accom Type: ", properties.accomType.toPrettyString()))
            if(properties.international_phone_number != null)  add(Pair("Tel: ", properties.international_phone_number!!))
            if(properties.formatted_address != null && properties.formatted_address != "")  add(Pair("Address: ", properties.formatted_address))
            if(properties.email != null)  add(Pair("Email: ", properties.email!!))
            if(properties.website != null)  add(Pair("Website: ", properties.website!!))
        }
    }
    companion object {
        /**
         * Throws before any write if accomType or latLng is null. uploadImages is awaited before
         * the record is written. The same generated id goes into the Accom record and becomes the
         * final database key.
         */
        suspend fun saveNew(place: MissingPlace, application: Application): AccomFeature {
            val id = IdUtils.generateId()
            val accom = Accom(
                    place.accomType!!,
                    place.website,
                    null,
                    null,
                    null,
                    "lodging",
                    place.accomType!!.toColor(application).strColorfy(),
                    "medium",
                    null,
                    null,
                    id,
                    place.tel,
                    null,
                    place.name?:"",
                    null,
                    null,
                    place.email,
                    place.uploadImages(application),
                    place.description,
                    FirebaseAuth.getInstance().currentUser?.uid)

            // Longitude is stored first to match GeoJSON order, and coordinatesToLatLng swaps it
            // back.
            val mapboxGeometry = AccomGeometry("Point", ArrayList( arrayListOf(place.latLng!!.longitude, place.latLng!!.latitude)))

            val accomFeature = AccomFeature("Feature", accom, mapboxGeometry)
            val database = FirebaseDatabase.getInstance().reference
            val userId = "USER_ADDED_LOCATIONS"
            // Writes under USER_ADDED_LOCATIONS/country/region/trail/marker type/type string/id.
            // setValue returns a Firebase Task that is not awaited, so the repository update runs
            // without waiting for the server write.
            database.child(userId)
                    .child(place.trail.country_slug)
                    .child(place.trail.region_slug)
                    .child(place.trail.slug)
                    .child(place.markerType.toServerString())
                    .child(place.typeInTypeString).child(id).setValue(accomFeature)

                    // The feature is also added to the local repository under its trail, so it can
                    // appear without a server round trip.
                    val accomRepository = AccomRepository(application)
                accomRepository.addAccom(accomFeature, place.trail)

            // Notify Slack about the new location

            val username = FirebaseAuth.getInstance().currentUser?.uid ?: ""
            val firebaseUrl = "https://console.firebase.google.com/u/0/project/YOUR_PROJECT_ID/database/YOUR_PROJECT_ID/data/USER_ADDED_LOCATIONS/${place.trail.country_slug}/${place.trail.region_slug}/${place.trail.slug}/${place.markerType.toServerString()}/${id}"

            val urlString = "New accom added by user $username ${firebaseUrl}"
            val postUrl = "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH"
            // Runs in a new IO scope that is not tied to the caller, so saveNew returns without
            // waiting for the post, and a failed post never reaches the caller.
            CoroutineScope(Dispatchers.IO).launch {
                postToSlack(urlString, postUrl)
            }


            // Returns the feature as built, whether or not the remote write has finished.
            return accomFeature
        }
    }
}
