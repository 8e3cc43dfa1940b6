/*
 * Holds the ordered cells of a favourites list and turns the standard cells, which carry stage
 * data, into validation messages, display strings and a GeoJSON export. The position-based display
 * helpers index straight into cells. Snippets, validation and export work only on the filtered
 * standard cells. Metric or imperial output is chosen on each call by reading the unit setting
 * from UserDefaultsRepository, so nothing is cached between calls. Stage data is read through !!,
 * so a cell that is reached without data throws NullPointerException.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import com.pelvotor.hiiker.model.trail.Trail
import app.shared.core.utils.toJsonValue
import app.shared.core.repository.UserDefaultsRepository
import java.math.RoundingMode
import java.net.URL
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Cell order is display order, and the position-based methods below index cells as a whole,
 * including button or loading cells.
 */
data class FavListData(var cells: ArrayList<FavListCellData>, var forTrails: Boolean = false) {
    fun getAllSnippets(): List<String> {
        // Order follows cells, and this throws NullPointerException if a standard cell has null
        // data.
        return this.getStandardCells().map { it.data!!.snippet }
    }

    /**
     * Returns the first standard cell whose snippet matches, so with duplicates the earliest one
     * wins, or null when none matches.
     */
    fun getCellBy(snippet: String): FavListCellData? {
        val cell = cells
                .filter { it.type === FavMapListCellType.standard }
                .firstOrNull { it.data!!.snippet == snippet }
        return cell
    }

    fun getStandardCells(): ArrayList<FavListCellData> {
        val element = cells.filter { it.type === FavMapListCellType.standard }

        // Wrapping the result in a new ArrayList lets callers change it without altering cells.
        return ArrayList(element)
    }

    /// Works out if there is a problem.
    /// Right now this focuses on distances
    fun hasAnyAnomolies(application: Application): String? {
        // Checks run in a fixed order and the first failure is returned: an empty list first, then
        // for each stage in turn an empty title, a distance under 1 and a distance over 35000. It
        // returns null when every stage passes. Distance is treated as metres, since toDistance
        // divides it by 1000 to get kilometres, so the long limit is 35 km.
        val elements = getStandardCells()
        // The 15 and 30 km bounds appear only in the advice text; metric formats them as 15 and 30
        // before the unit, and imperial converts them to miles and rounds to a whole number.
        val upper: String = if (UserDefaultsRepository(application).isMetric())
            DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(30.0) + METRIC_UNIT.km.toString()
        else
            MetricAndImperialConversions.convertKMToMiles(30.0).roundToInt().toString() + IMPERIAL_UNIT.miles.toString()

        val lower: String = if (UserDefaultsRepository(application).isMetric())
            DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(15.0) + METRIC_UNIT.km.toString()
        else
            MetricAndImperialConversions.convertKMToMiles(15.0).roundToInt().toString() + IMPERIAL_UNIT.miles.toString()

        if (elements.isEmpty()) {
            return "No stages in your list. Add some custom markers or save some trail locations to start creating your itinerary."
        }
        elements.forEachIndexed { index, element ->
            if (element.data!!.title  == "") {
                // The stage number is shown counting from 1, so index 0 reads as stage 1.
                return "Part of stage ${(index + 1)} has no name."
            }
            if (element.data!!.distance < 1) {
                return "Stage ${(index + 1)} is very short (${element.data!!.toDistanceString(application)}). This might mean you need to print many maps. Stages that are between $lower and $upper are ideal."
            }
            if (element.data!!.distance > 35000) {
                return "Stage ${(index + 1)} is very Long (${element.data!!.toDistanceString(application)}). Stages that are between $lower and $upper are ideal."
            }
        }
        return null
    }

    fun toDistance(position: Int, application: Application): String {
        val sharedPrefs = UserDefaultsRepository(application)
        // Converts metres to kilometres, and dividing by a Double keeps the fraction: 12345
        // becomes 12.345, which CEILING with #.## formats as 12.35.
        val distanceFromStartofTrail = cells[position].data!!.distance / 1000.toDouble()

        return if (sharedPrefs.isMetric()) {
            DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(distanceFromStartofTrail) + METRIC_UNIT.km.toString()
        } else {
            MetricAndImperialConversions.convertKMToMiles(distanceFromStartofTrail).roundToInt().toString() + IMPERIAL_UNIT.miles.toString()

        }
    }

    fun toElevationGain(position: Int, application: Application): String {
        val sharedPrefs = UserDefaultsRepository(application)
        // Metric shows metres rounded up to two decimals, so 123.401 gives 123.41, while imperial
        // converts to feet and rounds to the nearest whole foot.
        val elevationGain = cells[position].data!!.elevationGain.toDouble()

        return if (sharedPrefs.isMetric()) {
            DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(elevationGain) + METRIC_UNIT.meters.toString()
        } else {
            MetricAndImperialConversions.convertMetresToFeet(elevationGain).roundToInt().toString() + IMPERIAL_UNIT.feet.toString()

        }
    }

    fun toEstimatedEalkingTime(position: Int, application: Application): String {

        // Delegates to the cell's data; position indexes all cells, so it must point at a cell
        // that has data.
        val elevationGain = cells[position].data!!

        return elevationGain.toEstimatedWalkingTime( application)
    }

    fun toJson(trail: Trail, application: Application): List<Map<String, Any?>> {

        // Only standard cells become stages, and each stage is named after its own title plus the
        // next stage's title, or "to end" for the last stage.
        val listElements = getStandardCells().map { it -> it.data!! }
        var outlist = ArrayList<Map<String, Any?>>()

        // Each stage becomes its own FeatureCollection holding one LineString Feature with the
        // stage fields as properties; sectionPolyline and toMaxElevaiton must be non-null or the
        // !! throws.
        listElements.forEachIndexed { index, it ->
            val featuresObject = mutableMapOf("type" to "FeatureCollection" as Any)

            val jsonObject = mutableMapOf(
                    "name" to ((if (index == listElements.lastIndex) it.title + " to end" else it.title + " to " + listElements[index + 1].title)) as Any,
                    "distance" to it.distance as Any,
                    "distanceOffTrail" to it.distanceOffTrail as Any,
                    "distanceFromStartOfTrail" to it.distanceFromStartOfTrail as Any,
                    "elevationGain" to it.elevationGain as Any,
                    "locationindex" to it.locationindex as Any,
                    "snippet" to it.snippet as Any,
                    "title" to it.title as Any,
                    "lat" to it.lat as Any,
                    "lon" to it.lon as Any,
                    "time" to it.toEstimatedWalkingTime( application) as Any,
                    "max_elevation" to it.toMaxElevaiton()!!.toJsonValue() as Any,
                    "units" to (if (UserDefaultsRepository(application).isMetric()) "metric" else "imperial") as Any,
                    "notes" to it.notes as Any,
                    "static_map" to it.sectionPolyline!!.toMapTillerURL( application) as Any
            )


            // get geojson for just that section
            val geojsonForJustSection = mutableMapOf("type" to "LineString" as Any,
                    "coordinates" to it.sectionPolyline!!.toJson()
            )

            val featureInternal = mutableMapOf("type" to "Feature" as Any,
                    "geometry" to geojsonForJustSection as Any ,
                    "properties" to (jsonObject as MutableMap<String, Any>))

            featuresObject["features"] = listOf(featureInternal) as Any

            outlist.add(featuresObject)
        }

        val json: MutableMap<String, Any?> = mutableMapOf()

        json["stages"] = outlist
        // The result is a one-element list wrapping the stages together with the trail's name and
        // external URL.
        json["trail"] = mapOf("name" to trail.name, "url" to trail.toURL().toExternalForm())

        return listOf(json)
    }

    fun toMaptillerURL(position: Int, application: Application): URL? {
        val sectionPolyline = cells[position].data!!.sectionPolyline
        // Returns null when the cell has no section polyline; otherwise the URL constructor throws
        // MalformedURLException if the generated string is not a valid URL.
        return if (sectionPolyline != null) {
            URL(cells[position].data!!.sectionPolyline?.toMapTillerURL( application))
        } else {
            null
        }
    }

    fun toNumnber(position: Int): String {
        val elements = cells
        // Index of the first standard cell, or -1 when there is none
        fun startingNumber(): Int {
            elements.forEachIndexed { index, it ->
                if (it.type == FavMapListCellType.standard) {
                    return index
                }
            }
            return -1
        }
        // Numbers standard cells from 1 by offsetting from the first standard cell. If that cell
        // is at index 2, position 2 gives "1." and position 4 gives "3.". With no standard cell
        // the offset is -1, so position 0 gives "2.".
        return (position + 1 - startingNumber()).toString() + "."
    }

    fun toTitle(position: Int): String {
        // The last cell gets "to end"; for any other cell the next cell's title is used, so the
        // next cell needs data too.
        return if (position == cells.size - 1) {
            cells[position].data!!.title + " to end"
        } else {
            cells[position].data!!.title + " to " + cells[position + 1].data!!.title
        }
    }
}
