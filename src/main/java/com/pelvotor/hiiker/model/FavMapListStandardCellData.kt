/*
 * Describes one favourite or measurement point for a map list cell: title, position, a snippet
 * string, and numbers for distance and elevation gain. The snippet is parsed into SnippetData
 * whenever ids or marker types are needed. updateWithPolyline cuts a section from a polyline and
 * fills distance, gain and sectionPolyline. The string methods then format those numbers in metric
 * or imperial units, following the user's setting.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import com.mapbox.mapboxsdk.geometry.LatLng
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import i.r.b.i.h
import app.common.core.util.ActivityUtils
import app.common.core.ids.IdProvider
import app.common.core.settings.UserDefaultsRepository
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

data class FavMapListStandardCellData(
    var title: String,
    var lat: Double,
    var lon: Double,
    var snippet: String,
) : java.io.Serializable {
    /**
     * Meters, filled from the section polyline by updateWithPolyline.
     */
    var distance: Int = 0
    var elevationGain: Int = 0
    var id: String = ""
    var endPoint: LatLng? = null
    var locationindex: Int = 0
    var notes: String = ""
    var images: List<String> = listOf()

    fun toSnippetData(): SnippetData {
        return SnippetData.getSnippetDataFromString(snippet)
    }

    var distanceFromStartOfTrail: Double = 0.0
    var distanceOffTrail: Double = 0.0
    var elevation: Long = 0

    fun toDistanceString(application: Application): String {
        val udefaults = UserDefaultsRepository(application)
        // Example in metric: distance 12345 gives 12.345 km. The pattern #.## with CEILING
        // rounding formats this to 12.35, then the km unit is appended. Imperial output is rounded
        // to whole miles.
        val dAsKM = distance.toDouble() / 1000
        return if (udefaults.isMetric()) {
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.CEILING
            df.format(dAsKM).toString() + METRIC_UNIT.km
        } else {

            MetricAndImperialConversions.convertKMToMiles(dAsKM).roundToInt().toString() + IMPERIAL_UNIT.miles
        }
    }

    /**
     * Returns elevation gain in m or ft.
     * */
    fun toElevationGainString(application: Application): String {
        val udefaults = UserDefaultsRepository(application)
        val d = elevationGain.toDouble()
        return if (udefaults.isMetric()) {

            // Metric returns whole meters; the else branch scales by 3.28 to give whole feet.
            return d.roundToInt().toString() + METRIC_UNIT.meters
        } else {

            (d * 3.28).roundToInt().toString() + IMPERIAL_UNIT.feet


        }
    }

    /**returns Estimated walking time*/
    fun toEstimatedWalkingTime(application: Application): String {

        // Adds walking hours (distance in km over walkingSpeed) to climbing hours (gain over
        // climbingRate, with gain scaled by 3.28 in imperial mode), then multiplies by 3600 and
        // rounds to seconds. Example: 6000 m at speed 4 gives 1.5 and 300 gain at rate 600 gives
        // 0.5, so 7200 seconds.
        return ActivityUtils.formatDuration(
            (

                    (
                            (
                                    (distance / 1000.0) / UserDefaultsRepository(application).walkingSpeed().toDouble() + 0.0

                                            + (

                                            if (UserDefaultsRepository(application).isMetric()) {
                                                (elevationGain / UserDefaultsRepository(application).climbingRate().toDouble())
                                            } else {
                                                ((elevationGain * 3.28) / UserDefaultsRepository(application).climbingRate().toDouble())
                                            }


                                            )

                                    )
                                    * 60.0
                            )
                                    * 60.0
                            ).roundToInt()


        )
    }

    fun toId(): String {
        val sData = SnippetData.getSnippetDataFromString(snippet)
        return sData.typeWithinTypeItemID
    }

    fun toLocation(): LatLng {

        return LatLng(lat, lon)
    }

    fun toMarker(): h {
        val m = h()
        m.i = "thisIsMyFavMarker"
        m.c(snippet)
        m.b(toLocation())
        return m
    }

    /**
     * Null until updateWithPolyline runs; toMaxElevaiton returns null in that case.
     */
    var sectionPolyline: WMTPolyline? = null
    fun toSavedMarker(): FavDataRepositoryMarker {

        val sData = SnippetData.getSnippetDataFromString(snippet)
        val m = FavDataRepositoryMarker.new(snippet)
        m.latLon = toLocation()
        m.notes = notes
        m.title = title
        m.images = images

        m.type = sData.markerType
        m.typeInType = sData.typeWithinType
        m.elevation = elevation

        return m

    }

    suspend fun updateWithPolyline(
        polyline: WMTPolyline,
        startLocation: LatLng,
        endLocation: LatLng?
    ) {


        // endLocation must be non-null or the !! throws. If the end matches an earlier index, say
        // start 40 and end 10, the section becomes 10..40 and lat and lon move to the end point.
        // The previous distance and gain are replaced by rounded section values.
        var idx1 = polyline.closestIndex(startLocation)

        var idx2 = polyline.closestIndex(endLocation!!)

        if (idx1 > idx2) {

            lat = endLocation.latitude
            lon = endLocation.longitude

            val tmp = idx1
            idx1 = idx2
            idx2 = tmp
        }

        val subPolyline = polyline.toSubPolyline(idx1, idx2)
        sectionPolyline = subPolyline
        this.distance = subPolyline.toDistance().roundToInt()
        this.elevationGain = subPolyline.elevationGain().roundToInt()


    }

    fun toMaxElevaiton(): Double? {
        return sectionPolyline?.let {
            it.maxElevation
        }
    }


    companion object {
        suspend fun newInstanceForMeasurementMarker(
            startLocation: LatLng,
            endLocation: LatLng?,
            polyline: WMTPolyline?
        ): FavMapListStandardCellData {
            val id = IdProvider.generateId()

            val snippetData =
                SnippetData(MarkerType.MeasurementMarker, id = id, typeWithinType = "measurement_marker")
            val obj = FavMapListStandardCellData(
                title = "measurement_marker",
                lon = startLocation.longitude,
                lat = startLocation.latitude,
                snippet = snippetData.toSnippet()
            )
            // Without an end point, distance and gain stay 0 and no section is set. With one,
            // polyline must be non-null or the !! throws.
            if (endLocation != null) {
                obj.updateWithPolyline(polyline!!, startLocation, endLocation)
            }


            return obj
        }

        const val MEASUREMENT_1 = "__1"
        const val MEASUREMENT_2 = "__2"
    }


}
