/*
 * Converts between the app's GeoJson route model and other forms: it builds a one-line route from
 * raw points, flattens features into points and surface codes for an elevation chart, turns marker
 * and line features into Ptv2 attribute objects, reverses a route, and parses map-shaped snapshots
 * back into GeoJson. The chart path reads locations and surfaces separately and pairs them by
 * index, so a point's surface is the one at the same position. The attribute builders filter
 * features by geometry kind and use the index within that filtered list as the position.
 * reverseForPlanner changes the receiver in place.
 */
package com.pelvotor.hiiker.extensions

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.apollographql.apollo3.api.Optional
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Extras
import com.pelvotor.hiiker.common.enums.Feature
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.common.enums.LineGeometry
import com.pelvotor.hiiker.common.enums.MarkerProperties
import com.pelvotor.hiiker.common.enums.Metadata
import com.pelvotor.hiiker.common.enums.ORSProperties
import com.pelvotor.hiiker.common.enums.PointGeometry
import com.pelvotor.hiiker.common.enums.PropertiesSummary
import com.pelvotor.hiiker.common.enums.SummaryElement
import com.pelvotor.hiiker.common.enums.SurfaceType
import com.pelvotor.hiiker.common.enums.TerrainSurface
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.Ptv2LineStringAttributes
import com.pelvotor.hiiker.type.Ptv2MarkerAttributes
import kotlin.math.roundToInt

/**
 * Builds a single LineString feature whose surface and waytype codes are all 0, one per
 * coordinate, with a summary that puts 100% of the distance under code 0. For example, 3 points
 * give values [0, 0, 0] and wayPoints [0, 2]. With no points, wayPoints becomes [0, -1].
 */
fun GeoJson.Companion.builder(coords: List<Point>, timePreference: HikeTime = HikeTime.preference()): GeoJson {
	val extras = ORSProperties(
		extras = Extras(
			surface = TerrainSurface(values = ArrayList<Int>().apply {
				// One code per coordinate keeps surface indexes aligned with the points that the
				// chart reads.
				repeat(coords.size) { this.add(0) }
			}
				.toList(), summary = listOf(SummaryElement(value = 0, distance = coords.distance(), amount = 100.0))),
			waytypes = TerrainSurface(values = ArrayList<Int>().apply {
				repeat(coords.size) { this.add(0) }
			}
				.toList(), summary = listOf(SummaryElement(value = 0, distance = coords.distance(), amount = 100.0))),
			distances = null
		),
		ascent = coords.toElevationGainMeters(),
		descent = coords.toElevationLossMeters(),
		segments = listOf(),
		summary = PropertiesSummary(distance = coords.distance(), duration = (coords.toDurationMinutes(timePreference))),
		wayPoints = listOf(0, coords.size - 1)
	)

	// Coordinates are stored as [longitude, latitude, altitude] triples.
	val geometry = coords.map { listOf(it.longitude(), it.latitude(), it.altitude) }

	return GeoJson(
		type = "FeatureCollection",
		features = arrayListOf(
			Feature(
				null,
				type = "Feature",
				properties = Feature.Properties.Ors(orsProperties = extras),
				geometry = Feature.Geometry.LineString(line = LineGeometry(geometry))
			)
		)
	)
}

/**
 * Collects points in feature order. LineString features add their line points, and MultiPolygon
 * features add every ring coordinate. Point features and other geometry kinds add nothing.
 */
fun GeoJson.toLocations(): List<Point> {
	val locations = arrayListOf<Point>()
	this.features.forEach {
		if (it.geometry is Feature.Geometry.LineString) {
			locations.addAll(it.toLineStringGeometry()?.toPoints() ?: listOf())
		} else if (it.geometry is Feature.Geometry.MultiPolygon) {
			it.geometry
				.polygon
				.coordinates
				.forEach {
					// Each coordinate needs at least three values, or the index access throws.
					it.forEach { coordinate ->
						// One point from the first three values of the coordinate
						locations.add(Point.fromLngLat(coordinate[0], coordinate[1], coordinate[2]))
					}
				}
		}
	}
	return locations
}

/**
 * Concatenates each feature's surface types in feature order, so index i lines up with point i
 * from toLocations for single-line routes.
 */
fun GeoJson.toSurfaces(): List<SurfaceType> {
	val copy = this.copy()
	return copy.features.flatMap { it.toSurfaceTypes() }
}

/**
 * Each entry uses the cumulative formatted distance as x and the point's altitude as y, and
 * carries its surface and location as data. Points beyond the end of the surface list get
 * SurfaceType.unknown. For example, with 5 points and 3 surfaces, entries 3 and 4 are unknown.
 */
fun GeoJson.toPlannerRecordingsEntries(application: Application): List<Entry> {
	val surfaces = this.toSurfaces()
	val pointData = arrayListOf<Entry>()
	val allLocations = this.toLocations()
	val distances = allLocations.toFormattedDistances(application = application)

	for (i in allLocations.indices) {
		val location = allLocations[i]
		val elevation = location.altitude
		val entry = Entry(distances[i].toFloat(), elevation.toFloat())
		// This is the same as i < surfaces.size.
		if (surfaces.isNotEmpty() && surfaces.size - 1 >= i) {
			entry.data = HiikerChartEntryData(surfaces[i], location)
		} else {
			entry.data = HiikerChartEntryData(SurfaceType.unknown, allLocations[i])
		}
		pointData.add(entry)
	}
	return pointData.toList()
}

fun GeoJson.toPlannerRecordingsLineChartData(application: Application): LineData {
	val pointData = this.toPlannerRecordingsEntries(application)
	val surfaces = this.toSurfaces()

	val dataSet = LineDataSet(pointData, "Label")
	// Gives one colour per surface, in the same index order as the entries.
	if (surfaces.isNotEmpty()) dataSet.colors = (surfaces.map { it.getColor() })
	dataSet.setDrawValues(false)
	dataSet.setDrawFilled(true)
	dataSet.fillDrawable = ContextCompat.getDrawable(hApplication, R.drawable.bg_chart_gradient)
	dataSet.color = ContextCompat.getColor(hApplication, R.color.block_yellow)
	// Smooths the curve only slightly, with a cubic intensity of 0.05, and draws no point circles.
	dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
	dataSet.lineWidth = 2.0f
	dataSet.cubicIntensity = 0.05f
	dataSet.setDrawCircles(false)

	// Value labels are turned off on both the data set and the chart data.
	return LineData(dataSet).apply { setValueTextColor(Color.WHITE);setDrawValues(false) }
}

fun GeoJson.pointFeatures() =
	this.features.filter { it.pointGeometry() != null }

/**
 * Rebuilds every point with its altitude, so the LineString keeps elevation.
 */
fun GeoJson.toLineString(): LineString {
	val points = this.allPoints().map { Point.fromLngLat(it.longitude(), it.latitude(), it.altitude) }
	return LineString.fromLngLats(points)
}

/**
 * Turns each point feature that has marker properties into a Ptv2MarkerAttributes. The position is
 * the index among point features, so a point feature without marker properties leaves a gap in the
 * positions. The WKT uses the rounded elevation while elevationMeters truncates it: 12.6 gives 13
 * and 12. A missing elevation gives 0 in the WKT and null for elevationMeters.
 */
fun GeoJson.toMarkerAttributes(): ArrayList<Ptv2MarkerAttributes> {
	val arrayListOf = arrayListOf<Ptv2MarkerAttributes>()
	this.features.filter { it.pointGeometry() != null }
		.indices
		.forEach { index ->
			val markerProperties = this.features.filter { it.pointGeometry() != null }[index].markerProperties()
			markerProperties?.let {
				arrayListOf.add(
					Ptv2MarkerAttributes(
						title = Optional.present(it.title),
						snap = Optional.present(it.isSnap),
						lonlat = Optional.present(
							this.features.filter { it.pointGeometry() != null }[index]
								.pointGeometry()!!.toWKT((it.ele ?: 0.0).roundToInt(), 0)
						),
						elevationMeters = Optional.present(it.ele?.toInt()),
						position = Optional.present(index)
					)
				)
			}
		}
	return arrayListOf
}

/**
 * Turns each line feature into WKT plus its surface codes, with the position counted among line
 * features only. The surfaces value is null when the feature has no ORS properties.
 */
fun GeoJson.toLineStringAttributes(): ArrayList<Ptv2LineStringAttributes> {
	val arrayListOf = arrayListOf<Ptv2LineStringAttributes>()
	this.features.filter { it.lineStringGeometry() != null }
		.indices
		.forEach { index ->
			arrayListOf.add(
				Ptv2LineStringAttributes(
					geometry = Optional.present(
						this.features.filter { it.lineStringGeometry() != null }[index]
							.lineStringGeometry()!!.toWKT()
					),
					surfaces = Optional.present(this.features.filter { it.lineStringGeometry() != null }[index].orsProperties()?.extras?.surface?.values),
					position = Optional.present(index)
				)
			)
		}
	return arrayListOf
}

/**
 * Makes the route run from end to start. It reverses the coordinates of each line and reverses the
 * feature order, carrying properties over unchanged. Non-line features keep their content but move
 * within the order. Because the receiver's features are replaced, the returned object is the same
 * instance.
 */
fun GeoJson.reverseForPlanner(): GeoJson {
	val reversedFeatures = (this.features.map { feature ->
		if (feature.toLineStringGeometry() != null) {
			val reversedLineStringPoints =
				feature.toLineStringGeometry()!!.toLineString().coordinates().asReversed()
			val reversedLineStringGeometry =
				reversedLineStringPoints.map { listOf(it.longitude(), it.latitude(), it.altitude()) }
			Feature(
				null,
				type = "Feature",
				properties = feature.properties,
				geometry = Feature.Geometry.LineString(LineGeometry(reversedLineStringGeometry))
			)
		} else {
			feature
		}
	})
		.asReversed()
	this.features = ArrayList(reversedFeatures)
	return this
}

/**
 * Expects a map with a "features" list. Point features become markers with their id, snap flag and
 * elevation. LineString features get their ascent from elevation_gain_meters, a descent of 0, a
 * distance that defaults to 0, and a duration in seconds (90000 ms becomes 90.0). Features of any
 * other type are dropped. The snap and elevation_gain_meters keys must be present, because the
 * non-null casts throw otherwise.
 */
fun GeoJson.Companion.fromPtV2PlannedTrail(geoJsonFeatureCollection: Any): GeoJson {
	val geoJsonFeatureColl = geoJsonFeatureCollection.serializeToMap()
	val features = geoJsonFeatureColl["features"] as ArrayList<Map<String, Any>>

	val list = arrayListOf<Feature>()
	features.forEach { feature ->
		val geometry = feature["geometry"].serializeToMap()
		val properties = feature["properties"].serializeToMap()

		if (geometry["type"] == "Point") {
			val markerProperties = MarkerProperties(
				id = properties["id"].toString(),
				isSnap = properties["snap"] as Boolean,
				ele = properties["elevation_meters"] as Double?
			)
			val markerProps = Feature.Properties.Marker(markerProperties = markerProperties)
			val point = Feature.Geometry.Point(point = PointGeometry(geometry["coordinates"] as List<Double>))
			list.add(Feature(null, type = "Feature", properties = markerProps, geometry = point))
		} else if (geometry["type"] == "LineString") {
			val orsProperties = ORSProperties(
				ascent = properties["elevation_gain_meters"] as Double,
				descent = 0.0,
				segments = listOf(),
				extras = Extras(
					surface = TerrainSurface(
						values = if (properties["surfaces"] != null) (properties["surfaces"] as List<Double>).map { it.toInt() } else listOf(),
						summary = listOf()
					),
					waytypes = TerrainSurface(values = listOf(), summary = listOf()),
					distances = null
				),
				summary = PropertiesSummary(
					distance = (properties["distance_meters"] as Double?) ?: 0.0,
					duration = ((properties["calculated_duration_milliseconds"] as Double?) ?: 0.0) / 1000
				),
				wayPoints = listOf()
			)
			val lsProps = Feature.Properties.Ors(orsProperties = orsProperties)
			val lineGeometry = Feature.Geometry.LineString(line = LineGeometry(geometry["coordinates"] as List<List<Double>>))
			list.add(Feature(null, type = "Feature", properties = lsProps, geometry = lineGeometry))
		}
	}

	return GeoJson(features = list)
}

/**
 * Reads one feature rather than a collection, using the same Point and LineString rules except
 * that surface codes are always empty. It also fills metadata from that feature's properties.
 */
fun GeoJson.Companion.fromLiveLocatorFirebaseSnapshot(geoJsonFeatureCollection: Any): GeoJson {
	val geoJsonFeatureColl = geoJsonFeatureCollection.serializeToMap()

	val list = arrayListOf<Feature>()
	val feature = geoJsonFeatureColl
	val geometry = feature["geometry"].serializeToMap()
	val properties = feature["properties"].serializeToMap()

	if (geometry["type"] == "Point") {
		val markerProperties = MarkerProperties(
			id = properties["id"].toString(),
			isSnap = properties["snap"] as Boolean,
			ele = properties["elevation_meters"] as Double?
		)
		val markerProps = Feature.Properties.Marker(markerProperties = markerProperties)
		val point = Feature.Geometry.Point(point = PointGeometry(geometry["coordinates"] as List<Double>))
		list.add(Feature(null, type = "Feature", properties = markerProps, geometry = point))

	} else if (geometry["type"] == "LineString") {
		val orsProperties = ORSProperties(
			ascent = properties["elevation_gain_meters"] as Double,
			descent = 0.0,
			segments = listOf(),
			extras = Extras(
				surface = TerrainSurface(
					values = listOf(),
					summary = listOf()
				),
				waytypes = TerrainSurface(values = listOf(), summary = listOf()),
				distances = null
			),
			summary = PropertiesSummary(
				distance = (properties["distance_meters"] as Double?) ?: 0.0,
				duration = ((properties["calculated_duration_milliseconds"] as Double?) ?: 0.0) / 1000
			),
			wayPoints = listOf()
		)
		val lsProps = Feature.Properties.Ors(orsProperties = orsProperties)
		val lineGeometry =
			Feature.Geometry.LineString(line = LineGeometry(geometry["coordinates"] as List<List<Double>>))
		list.add(Feature(null, type = "Feature", properties = lsProps, geometry = lineGeometry))
	}
	// Metadata comes from the properties whatever the geometry type, and each missing key becomes
	// null.
	return GeoJson(
		metadata = Metadata(
			durationMinutes = properties["duration_minutes"] as Double?,
			distanceMeters = properties["distance_meters"] as Double?,
			elevationGainMeters = properties["elevation_gain_meters"] as Double?,
			hikeTimeSeconds = properties["hike_time_seconds"] as Double?
		),
		features = list
	)
}
