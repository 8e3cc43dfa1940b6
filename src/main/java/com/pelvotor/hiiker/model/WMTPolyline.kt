/*
 * Represents a trail line as parallel per-vertex lists of coordinates, elevations and distances,
 * along with display settings and the GeoJSON file it came from. Most location queries first snap
 * a LatLng to its nearest vertex with closestIndex. They then sum segment lengths or upward
 * elevation steps over an index range. The same lists are turned into chart entries, map line
 * options, a static-map URL, sub-polylines and a formatted distance cell for a stage. The
 * companion object maps stroke colours to polyline types and estimates walking time from distance
 * and climb.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.location.Location
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.github.mikephil.charting.data.Entry
import com.google.gson.GsonBuilder
import com.hiking.app.repository.TrailFormatRepository
import com.hiking.app.repository.UserDefaultsRepository
import com.hiking.app.util.secondsToTimeString
import com.hiking.app.util.toCoordinateString
import com.hiking.app.util.toLocation
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeometryAdapterFactory
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.gson.GeoJsonAdapterFactory
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import com.pelvotor.hiiker.repository.PolylineType
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import w.x.k

/**
 * points, elevations and distances are read with one shared index, so the elevation and distance
 * lists need at least as many entries as points. colorString is the stroke used by toLineOptions
 * and toType, while colour and alpha are used only by toPolylineOptions.
 */
@Keep
data class WMTPolyline(
    var points: List<LatLng>,
    var colour: Int,
    var width: Float,
    var alpha: Float,
    var elevations: List<Double>,
    var distances: List<Double>,
    val file: File,
    val colorString: String
) : Serializable {

    @WorkerThread
    fun latLngBounds(): LatLngBounds? {
        // A single point or an empty list cannot form a box, so null is returned before any
        // copying or scanning.
        if (points.isEmpty() || points.size == 1) return null
        val trailLatLons = ArrayList<LatLng>()
        trailLatLons.addAll(points)
        if (trailLatLons.size < 2) throw InvalidLatLngBoundsException(trailLatLons.size)

        var latitudeNorth = 90.0
        var latitudeSouth = Double.MAX_VALUE
        var longitudeWest = -90.0
        var longitudeEast = -Double.MAX_VALUE
        for (n in trailLatLons) {
            val lat = n.latitude
            val lng = n.longitude
            latitudeNorth = min(latitudeNorth, lat)
            latitudeSouth = min(latitudeSouth, lng)
            longitudeWest = max(longitudeWest, lat)
            longitudeEast = max(longitudeEast, lng)
        }
        return LatLngBounds(longitudeWest, longitudeEast, latitudeNorth, latitudeSouth)
    }

    @WorkerThread
    fun toArrayOfEntry(): ArrayList<Entry> {
        val array = ArrayList<Entry>()

        // Thins the chart to about 350 entries. With 1000 elevations, dec = 1000 / 350 = 2, and
        // the counter keeps every third sample starting at index 2 (2, 5, 8, ...), which gives
        // about 333 entries. With 351 or fewer elevations, dec stays 0 and every sample is kept.
        var arrayEntryLength = 350
        var dec = 0
        if (elevations.size > (arrayEntryLength + 1)) {
            dec = elevations.size / arrayEntryLength
        }
        var index = 0
        var elevationIndex = 0
        // Each entry pairs a distance (x) with the elevation at the same position (y), so
        // elevations must be at least as long as distances.
        for (d in distances) {
            if (index == dec) {
                array.add(Entry(d.toFloat(), elevations[elevationIndex].toFloat()))
                index = 0
            } else {
                ++index
            }
            ++elevationIndex
        }
        return array
    }

    @WorkerThread
    suspend fun calculateDistanceBetweenLocations(location1:LatLng, location2:LatLng): Double{
        // Both ends snap to their nearest vertices. The result is the along-trail metres between
        // those vertices plus each end's straight-line offset from its vertex.
        val location1Index = closestIndex(location1)
        val location1DistanceFromRoute = points[location1Index].distanceTo(location1)
        val location2Index = closestIndex(location2)
        val location2DistanceFromRoute = points[location2Index].distanceTo(location2)
        val alongTrailDistance = distanceFromIndexToIndex(location1Index, location2Index)
        return alongTrailDistance + location1DistanceFromRoute + location2DistanceFromRoute
    }

    @WorkerThread
    suspend fun calculateDistanceBetweenTwoIndexs(index1: Int, index2:Int): Double{
        return distanceFromIndexToIndex(index1, index2)
    }

    /**
     * Adds only rises between neighbours. For elevations [10, 20, 15, 30] this gives 10 + 15 = 25,
     * and the drop to 15 is ignored. The comparison against points.lastIndex stops the look-ahead
     * at the final vertex.
     */
    fun elevationGain(): Double {
        var gain = 0.0
        var index = 0
        for (elevation in elevations) {
            if (index != points.lastIndex && elevations[index + 1] > elevation) {
                gain += elevations[index + 1] - elevation
            }
            index++
        }
        return gain
    }

    @WorkerThread
    fun elevationGainBetweenToIndexs(location1Index: Int, location2Index:Int): Double{//user can go up and down when walking between two point so non consective elevation changes need to be included
        var totalGain = 0.0
        // If the first index is greater than the second, nothing is summed and 0 is returned, so
        // argument order matters.
        if(location1Index <= location2Index){
            for(i in location1Index .. location2Index){
                if(i != location1Index){
                    val gainAbove = elevations[i] - elevations[i - 1]//e.g first iteration is 20 - 10 = 10
                    if(gainAbove > 0){
                        totalGain += gainAbove
                    }
                }
            }
        }
        return totalGain
    }

    @WorkerThread
    suspend fun elevationGainBetweenToLocations(location1:LatLng, location2:LatLng):Double{
        // Works like elevationGainBetweenToIndexs after snapping both locations. If location2
        // snaps to an earlier vertex than location1, the result is 0.
        val location1Index = closestIndex(location1)
        val location2Index = closestIndex(location2)
        var totalGain = 0.0
        if(location1Index <= location2Index){
            for(i in location1Index .. location2Index){
                if(i != location1Index){
                    val gainAbove = elevations[i] - elevations[i - 1]//e.g first iteration is 20 - 10 = 10
                    if(gainAbove > 0){
                        totalGain += gainAbove
                    }
                }
            }
        }
        return totalGain
    }

    @WorkerThread
    suspend fun eleGaintoEnd(location: LatLng): Double{
        val locationIndex = closestIndex(location)
        var total = 0.0
        // Only steps where the current elevation is higher than the previous one are added. A
        // location snapped to the last point gives 0.
        for(i in locationIndex until elevations.size){
            if(i != locationIndex){
                val gainAbove = elevations[i] - elevations[i - 1]
                if(gainAbove > 0){
                    total += gainAbove
                }
            }
        }
        return total
    }

    fun eleGaintoEnd(index:Int): Double{
        var total = 0.0
        // An index at or past the last elevation gives an empty range and a result of 0.
        for(i in index until elevations.size){
            if(i != index){
                val gainAbove = elevations[i] - elevations[i - 1]
                if(gainAbove > 0){
                    total += gainAbove
                }
            }
        }
        return total
    }

    fun distanceToEnd(index: Int): Double {
        var d = 0.0
        //it stops at second last index because only need to calculate distances from point to other
        for(i in index .. (points.size - 2)){//cause when calculating displacement from two points not just one
            val firstpoint = points[i]
            val nextPoint = points[i + 1]
            val distance = firstpoint.toLocation().distanceTo(nextPoint.toLocation())
            d += distance
        }
        return d
    }

    fun distanceFromStart(index: Int): Double {
        var dist = 0.0
        //it stops at second last index because only need to calculate distances from point to other
        for(start in 0 until index){
            val firstpoint = points[start]
            val nextPoint = points[start + 1]
            val distance = firstpoint.toLocation().distanceTo(nextPoint.toLocation())
            dist += distance
        }
        return dist
    }

    @WorkerThread
    suspend fun distanceFromStart(point: LatLng): Double {
        // Same sum as distanceFromStart(index), but after snapping, and measured with
        // LatLng.distanceTo in metres.
        val index = closestIndex(point)
        var dist = 0.0
        for(start in 0 until index){
            val firstpoint = points[start]
            val nextPoint = points[start + 1]
            dist += firstpoint.distanceTo(nextPoint)
        }
        return dist
    }

    @WorkerThread
    fun distanceFromTrailTo(index: Int, location: Location): Double{
        val pointLocation = points[index].toLocation()
        return pointLocation.distanceTo(location).toDouble()
    }

    @WorkerThread
    suspend fun distanceFromTrail(point: LatLng): Double{
        // Measures to the nearest vertex, not to the nearest point on a segment, so between widely
        // spaced vertices the result can be larger than the true perpendicular gap.
        val index = closestIndex(point)
        val closestPoint = points[index]
        return closestPoint.distanceTo(point)
    }

    @WorkerThread
    suspend fun closestIndex(point: LatLng): Int{
        // Linear scan over every vertex, so each call costs one distance per point. Most
        // location-based methods here call it once or twice.
        val distances: MutableList<Double> = mutableListOf()
        points.forEach {
            val distance = it.distanceTo(point)
            distances.add(distance)
        }

        //index of the smallest distance from the trail
        val minDistance: Double? = distances.minOrNull()
        // On ties, indexOf returns the first matching vertex. With no points, minOrNull is null
        // and nothing matches, so -1 is returned.
        val indexOfSmallestDistance: Int = distances.indexOf(minDistance)
        return indexOfSmallestDistance
    }

    @WorkerThread
    @Throws(FileNotFoundException::class)
    fun toFeatureCollection(): FeatureCollection {
        val polylineFile = file
        val gsonBuilder = GsonBuilder()
        // The GeoJSON adapters must be registered before create(); the Gson instance is then used
        // to parse the file directly into a FeatureCollection.
        gsonBuilder.registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
        gsonBuilder.registerTypeAdapterFactory(GeometryAdapterFactory.create())
        val gson = gsonBuilder.create()
        // FileReader throws FileNotFoundException when the backing file does not exist, and the
        // exception propagates to the caller.
        val fileReader = FileReader(polylineFile)
        return gson.fromJson(fileReader, FeatureCollection::class.java)
    }

    @WorkerThread
    fun toJson(): List<List<Double>> {
        val json: MutableList<List<Double>> = mutableListOf()
        // One row per point, in point order: longitude, latitude, elevation, distance, and then
        // the value at the same index from k.i0(distances).
        points.forEachIndexed { index, point ->
            val lonLatEleDistanceDistanceCumulative: MutableList<Double> = mutableListOf()
            lonLatEleDistanceDistanceCumulative.add(point.longitude)
            lonLatEleDistanceDistanceCumulative.add(point.latitude)
            lonLatEleDistanceDistanceCumulative.add(elevations[index])
            lonLatEleDistanceDistanceCumulative.add(distances[index])
            lonLatEleDistanceDistanceCumulative.add(k.i0(distances)[index])
            json.add(lonLatEleDistanceDistanceCumulative)
        }
        return json
    }

    fun toMapTillerURL(application: Application):String{
        val elevation = Elevation.fromWMTPolyline(this, "")
        var url = "https://api.maptiler.com/maps/YOUR_MAP_ID/static/auto/748x254@2x.png?key="

        // The asset text is read in one buffer sized by available() and appended unchanged after
        // "key=".
        val inputStream = application.assets.open("maptiller-key-prod.txt")
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        val key = String(buffer)
        url += key
        var path = "&path=stroke:red|width:5|fill:none|"
        // Each coordinate is written as "lon,lat", and "|" is added between coordinates but not
        // after the last. Two coordinates give "lon1,lat1|lon2,lat2".
        elevation.coords.forEachIndexed { index, coord ->
            path += "${coord.longitude.toCoordinateString()},${coord.latitude.toCoordinateString()}"
            if(index != elevation.coords.lastIndex){
                path += "|"
            }
        }
        url += path
        return url
    }

    @WorkerThread
    fun toLineOptions(colorString: String? = null, variedIndex: Int? = null):LineOptions{
        val lineOptions = LineOptions()
        val trailPoints = ArrayList<Point>()
        points.forEach {
            trailPoints.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        lineOptions.withGeometry(LineString.fromLngLats(trailPoints))
        lineOptions.withLineWidth(width)
        // variedIndex takes precedence over colorString. When both are null, the polyline's own
        // colorString is used.
        if(variedIndex != null){
            lineOptions.withLineColor(WMTPolyline.getVariedLineColor(variedIndex))
        }else{
            lineOptions.withLineColor(colorString ?: this.colorString)
        }
        return lineOptions
    }

    /**
     * Builds the annotation-style options from the Int colour and alpha, whereas toLineOptions
     * uses the string colour and sets no alpha.
     */
    fun toPolylineOptions(): PolylineOptions {
        val polylineOptions = PolylineOptions()
        polylineOptions.addAll(points)
        polylineOptions.width(width)
        polylineOptions.alpha(alpha)
        polylineOptions.color(colour)
        return polylineOptions
    }

    fun getMaxElevation(): Double {
        // An empty elevation list gives 0.0 rather than throwing.
        return elevations.maxOrNull() ?: 0.0
    }

    suspend fun closestPoint(point: LatLng): LatLng{
        val pointIndex = closestIndex(point)
        return points[pointIndex]
    }

    @WorkerThread
    fun toElevation(trailName: String): Elevation {
        return Elevation.fromWMTPolyline(this, "$trailName-cusomter-section")
    }

    @WorkerThread
    suspend fun distanceFromIndexToIndex(index1: Int, index2: Int): Double {
        // Argument order does not matter. For (5, 2), the segments 2→3, 3→4 and 4→5 are summed,
        // and equal indices return 0 without looping.
        val smallestIndex = minOf(index1, index2)
        val greatestIndex = maxOf(index1, index2)
        if (smallestIndex == greatestIndex) return 0.0
        var d = 0.0
        for (i in smallestIndex until greatestIndex) {
            val firstpoint = points[i]
            val nextPoint = points[i + 1]
            val distance = firstpoint.distanceTo(nextPoint)
            d += distance

        }
        return d
    }

    /**
     * toIndex is exclusive and defaults to points.size, and the same bounds slice all three lists.
     * fromIndex and toIndex must therefore be valid for elevations and distances too.
     */
    fun toSubPolyline(fromIndex: Int, toIndex: Int? = null): WMTPolyline {
        return WMTPolyline(
            points.subList(fromIndex, toIndex ?: points.size),
            colour,
            width,
            alpha,
            elevations.subList(fromIndex, toIndex ?: points.size),
            distances.subList(fromIndex, toIndex ?: points.size),
            file,
            colorString
        )
    }

    @WorkerThread
    suspend fun toSubPolyline(from: LatLng, to: LatLng): WMTPolyline {
        var fromIndex = closestIndex(from)
        var toIndex = closestIndex(to)
        // Swapping the indices makes the slice run forward along the trail whichever end is passed
        // first. If from snaps to 8 and to snaps to 3, the slice covers vertices 3 through 8.
        if(toIndex < fromIndex){//toIndex should always be higher as user moves from point start of trail to end of trail
            fromIndex = toIndex
            toIndex = closestIndex(from)
        }
        // Adds one because toSubPolyline(Int, Int?) excludes toIndex, and the snapped end vertex
        // must be included.
        return toSubPolyline(fromIndex, toIndex + 1)
    }

    companion object {
        const val POLYLINE_FILE_NAME_EXTENSION = " Polyline.geojson"
        const val SIMPLIFIED_POLYLINE_EXT = " Polyline.json"
        const val STAGE_POLYLINE_FILE_EXTENSION = ".geojson"
        const val ALT_SPUR_POLYLINE_FILE_EXTENSION = "Polyline.geojson"
        const val TEMP_POLYLINE_ID = "weoh9823h2ooiwjfowenf"

        const val STAGE_STROKE = "#FFEA00"
        const val SPUR_STROKE = "#ffffff"
        const val ALT_STOKE = "#f48fb1"
        const val ALT_STARTEND_STROKE = "#0f9d58"

        const val RED_COLOR = "#FF0000"
        const val FULL_TRAIL_STROKE = "#000000"

        fun calculateFromColorString(colorString: String): PolylineType {
            // Matching is exact string equality, so a differently cased hex such as "#FFFFFF" does
            // not match SPUR_STROKE. Any colour not listed, including RED_COLOR, throws.
            when (colorString) {
                FULL_TRAIL_STROKE -> {
                    return PolylineType.FULL_TRAIL
                }
                ALT_STARTEND_STROKE, STAGE_STROKE, ALT_STOKE, SPUR_STROKE -> {
                    return PolylineType.ALT
                }
                else -> {
                    throw IllegalStateException("Could not find type of polyline. ColorString: $colorString")
                }
            }
        }

        fun getVariedLineColor(index: Int): String{
            // Alternates the stroke for neighbouring items: even indices get STAGE_STROKE, and odd
            // ones (negative odd ones too, since -1 % 2 is -1) get ALT_STARTEND_STROKE.
            return if(index % 2 == 0){
                STAGE_STROKE
            }else{
                ALT_STARTEND_STROKE
            }
        }

        fun toEstimatedWalkingTime(distance: Double, elevationGain: Double):String{
            // Assumes 5 km per hour on the flat, and the two hour totals are added. For 10,000 m
            // and 600 m of climb: 2 h + 1 h = 3 h, which is 10,800 seconds before formatting.
            val horizontalHoursToWalkInMeters = (distance / 1000) / 5
            val veritcalHoursToWalkInMeters = elevationGain / 600 //600 comes from 1000m / 600m in 1 hour
            val horiAndVertHoursToWalkInMeters = horizontalHoursToWalkInMeters + veritcalHoursToWalkInMeters
            var estimatedWalkingTimeMin = horiAndVertHoursToWalkInMeters * 60 * 60 //this gives in seconds
            return secondsToTimeString(estimatedWalkingTimeMin.roundToInt())
        }
    }

    @WorkerThread
    suspend fun toStageCellData(location: LatLng, currentCenterLocation: LatLng?, application: Application): MapDetailDistanceCellData {

        val displacement: String
        val eleGainBetweenLocationAndCenterLatLng: String
        val walkingTime: String

        // Three cases. With no center location, all three fields get the "enable_location" marker.
        // With a center more than 10,000 m from its nearest vertex, only the distance is formatted
        // and the other two say the user is too far. Otherwise distance, climb and walking time
        // are all computed.
        if(currentCenterLocation != null){
            val distancefromTrailFromCurrentLocation = distanceFromTrail(currentCenterLocation)
            if(distancefromTrailFromCurrentLocation > 10000){
                displacement = TrailFormatRepository(application = application).toKmOrMiles(calculateDistanceBetweenLocations(currentCenterLocation, location) / 1000)
                eleGainBetweenLocationAndCenterLatLng = "Too far from trail."
                walkingTime = "Too far from trail."
            }else{
                val displacementDouble = calculateDistanceBetweenLocations(currentCenterLocation, location) / 1000.0
                val eleGainBetweenLocationAndCenterLatLngDouble =
                    elevationGainBetweenToLocations(currentCenterLocation, location)

                displacement = if (UserDefaultsRepository(application).isMetric()) {
                    // CEILING rounding with at most two decimals, so 1.231 km is shown as "1.24".
                    // The imperial branch instead rounds to whole miles.
                    val df = DecimalFormat("#.##")
                    df.roundingMode = RoundingMode.CEILING
                    val roundeDisplacement = df.format(displacementDouble)
                    roundeDisplacement + METRIC_UNIT.km
                } else {
                    val miles = MetricAndImperialConversions.convertKMToMiles(displacementDouble)
                    miles.roundToInt().toString() + IMPERIAL_UNIT.miles
                }

                eleGainBetweenLocationAndCenterLatLng =
                    if (UserDefaultsRepository(application).isMetric()) {
                        val df = DecimalFormat("#.##")
                        df.roundingMode = RoundingMode.CEILING
                        val roundedEleGain = df.format(eleGainBetweenLocationAndCenterLatLngDouble)
                        roundedEleGain + METRIC_UNIT.meters
                    } else {
                        val feet = MetricAndImperialConversions.convertMetresToFeet(
                            eleGainBetweenLocationAndCenterLatLngDouble
                        )
                        feet.roundToInt().toString() + IMPERIAL_UNIT.feet
                    }
                walkingTime =
                    toEstimatedWalkingTime(displacementDouble * 1000.0, eleGainBetweenLocationAndCenterLatLngDouble)
            }
        }else{
            displacement = "enable_location"
            eleGainBetweenLocationAndCenterLatLng = displacement
            walkingTime = displacement
        }

        val repository = TrailFormatRepository(application)
        // Computed in every case, including when there is no center location. This is the
        // along-trail distance from the start to the vertex nearest location, in kilometres.
        val currentLocationKm = distanceFromStart(location) / 1000.0
        val currentLocationKmString = repository.toKmOrMiles(currentLocationKm)
        val displacementFromCenterLatLngKm =
            distanceFromTrail(location) / 1000.0
        val displacementFromCenterLatLngKmString =
            if (UserDefaultsRepository(application).isMetric()) {
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                val roundeDisplacement = df.format(displacementFromCenterLatLngKm)
                roundeDisplacement + METRIC_UNIT.km
            } else {
                val miles =
                    MetricAndImperialConversions.convertKMToMiles(displacementFromCenterLatLngKm)
                miles.roundToInt().toString() + IMPERIAL_UNIT.miles
            }
        // The same five formatted values are passed twice, in the same order, to fill both halves
        // of the cell data.
        val mapDetailDistanceCellData = MapDetailDistanceCellData(
            currentLocationKmString,
            displacementFromCenterLatLngKmString,
            displacement,
            walkingTime,
            eleGainBetweenLocationAndCenterLatLng,
            currentLocationKmString,
            displacementFromCenterLatLngKmString,
            displacement,
            walkingTime,
            eleGainBetweenLocationAndCenterLatLng
        )
        print(mapDetailDistanceCellData)
        return mapDetailDistanceCellData
    }

    @WorkerThread
    fun toType(): PolylineType {
        // Throws IllegalStateException when colorString is not one of the stroke constants handled
        // by calculateFromColorString.
        return calculateFromColorString(colorString)
    }
}
