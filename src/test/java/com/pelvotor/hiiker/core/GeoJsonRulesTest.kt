/*
 * Checks the conversions between GeoJSON, the app's Feature model and the server's input types.
 * The first test parses one plan string into typed features and writes its lines and markers back
 * as attribute objects carrying WKT. The second reads an amenity's properties. The third turns a
 * feature collection held as nested maps into features. Every Optional field is cast to
 * Optional.Present before its value is read, so an Absent field fails the test with a
 * ClassCastException.
 */
package com.pelvotor.hiiker.core

import android.app.Application
import com.apollographql.apollo3.api.Optional
import com.pelvotor.hiiker.common.enums.Feature
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.extensions.fromPtV2PlannedTrail
import com.pelvotor.hiiker.extensions.toLineStringAttributes
import com.pelvotor.hiiker.extensions.toMarkerAttributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The GeoJSON rules that saving a plan (its lines and markers go to the server as WKT) and opening
 * one (the server's feature collection read back) rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoJsonRulesTest {

    /**
     * Three features in a fixed order: a routed line whose properties carry ascent, extras and
     * summary, then a plain line with only a name and stroke, then a point with marker properties.
     * The first test reads them back by these indices.
     */
    private val plan = """
        {"type":"FeatureCollection","features":[
          {"type":"Feature","geometry":{"type":"LineString","coordinates":[[-6.2,53.3,100.0],[-6.21,53.3,120.0],[-6.22,53.31,110.0]]},
           "properties":{"ascent":20.0,"descent":10.0,"segments":[],
             "extras":{"surface":{"values":[3,3,1],"summary":[]},"waytypes":{"values":[],"summary":[]}},
             "summary":{"distance":1800.0,"duration":30.0},"way_points":[0,2]}},
          {"type":"Feature","geometry":{"type":"LineString","coordinates":[[-6.22,53.31,110.0],[-6.23,53.32,90.0]]},
           "properties":{"name":"Link","stroke":"#ff0000"}},
          {"type":"Feature","geometry":{"type":"Point","coordinates":[-6.22,53.31]},
           "properties":{"id":"m1","title":"Summit","isSnap":true,"ele":812.6}}
        ]}
    """.trimIndent()

    @Test
    fun aSavedPlanIsReadIntoItsKindsOfFeatureAndWrittenAsTheServersInputs() {
        // from returns a nullable result, and the !! ends the test here if the plan is not read.
        val geoJson = GeoJson.from(plan)!!
        // ORS properties win over plain polyline ones; a line without them stays a polyline.
        assertTrue(geoJson.features[0].properties is Feature.Properties.Ors)
        assertTrue(geoJson.features[1].properties is Feature.Properties.Polyline)
        assertTrue(geoJson.features[2].properties is Feature.Properties.Marker)
        // a feature without geometry or properties is skipped, and the rest of the document kept
        assertEquals(emptyList<Feature>(), GeoJson.from("{\"features\":[{\"type\":\"Feature\"}]}")!!.features)

        // Only the two line features become line attributes, and their positions run 0 and 1 in
        // the order the lines appear. The point is left to the marker conversion below.
        val lines = geoJson.toLineStringAttributes()
        assertEquals(listOf(0, 1), lines.map { (it.position as Optional.Present).value })
        // Only the start of the WKT is checked, so the second point's running distance is not
        // pinned down; the first point's distance is 0.0.
        val wkt = (lines[0].geometry as Optional.Present).value!!
        // lon lat elevation and the distance run so far, point by point.
        assertTrue(wkt, wkt.startsWith("LINESTRING(-6.2 53.3 100.0 0.0, -6.21 53.3 120.0 "))
        // Surfaces come from extras.surface.values, one per coordinate here: three values for
        // three points.
        assertEquals(listOf(3, 3, 1), (lines[0].surfaces as Optional.Present).value)
        // A line without extras still gives a Present surfaces field, holding null rather than
        // being Absent.
        assertNull((lines[1].surfaces as Optional.Present).value)

        val marker = geoJson.toMarkerAttributes().single()
        assertEquals("Summit", (marker.title as Optional.Present).value)
        assertEquals(true, (marker.snap as Optional.Present).value)
        // Worked rounding: ele 812.6 becomes 813 in the WKT point. That point has a leading space,
        // a space before the bracket and a trailing 0. elevationMeters below keeps 812, the
        // whole-metre part.
        assertEquals(" POINT (-6.22 53.31 813 0)", (marker.lonlat as Optional.Present).value)
        assertEquals(812, (marker.elevationMeters as Optional.Present).value)
    }

    @Test
    fun anAmenitysPhoneNumberIsReadAsWritten() {
        // Properties with place_id, formatted_address and phone are read as an amenity even with a
        // numeric id, and the number keeps its plus sign and spaces.
        val amenity = GeoJson.from("""
            {"type":"FeatureCollection","features":[{"type":"Feature","geometry":{"type":"Point","coordinates":[-6.22,53.31]},
             "properties":{"id":5,"place_id":"p5","name":"Roundwood Inn","description":"Pub","photos_urls":[],
               "formatted_address":"Roundwood, Co. Wicklow","phone":"+353 1 281 8107"}}]}
        """.trimIndent())!!.features.single().properties
        assertEquals("+353 1 281 8107", (amenity as Feature.Properties.Amenity).amenityProperties.phone)
    }

    @Test
    fun aPlanFromTheServerKeepsItsMarkersAndLinesAndDropsOtherGeometry() {
        // The server's collection as nested Kotlin maps and lists: a point, a line carrying the
        // server's own property names, and a polygon.
        val collection = mapOf(
            "type" to "FeatureCollection",
            "features" to listOf(
                mapOf(
                    "type" to "Feature",
                    "geometry" to mapOf("type" to "Point", "coordinates" to listOf(-6.2, 53.3)),
                    "properties" to mapOf("id" to "7", "snap" to false, "elevation_meters" to 95.0)
                ),
                mapOf(
                    "type" to "Feature",
                    "geometry" to mapOf("type" to "LineString", "coordinates" to listOf(listOf(-6.2, 53.3, 95.0), listOf(-6.21, 53.31, 99.0))),
                    "properties" to mapOf(
                        "surfaces" to listOf(2, 2), "distance_meters" to 1300.0,
                        "elevation_gain_meters" to 4.0, "calculated_duration_milliseconds" to 900000.0
                    )
                ),
                mapOf(
                    "type" to "Feature",
                    "geometry" to mapOf("type" to "Polygon", "coordinates" to listOf<Any>()),
                    "properties" to mapOf<String, Any>()
                )
            )
        )

        // Points and line strings are kept and the polygon is dropped, leaving two features in
        // input order.
        val geoJson = GeoJson.fromPtV2PlannedTrail(collection)
        assertEquals(2, geoJson.features.size)
        val marker = (geoJson.features[0].properties as Feature.Properties.Marker).markerProperties
        assertEquals("7", marker.id)
        // elevation_meters is carried into the marker's ele.
        assertEquals(95.0, marker.ele!!, 0.0)
        // toORSProperties returns a nullable value, and the !! fails the test if the line was not
        // read with routed properties.
        val line = geoJson.features[1].toORSProperties()!!
        // Server names map onto routed-line fields: surfaces to extras.surface.values,
        // elevation_gain_meters to ascent and distance_meters to summary.distance.
        assertEquals(listOf(2, 2), line.extras.surface.values)
        assertEquals(4.0, line.ascent, 0.0)
        assertEquals(1300.0, line.summary.distance, 0.0)
        // The duration goes from milliseconds to seconds: 900000 / 1000 = 900.0.
        assertEquals(900.0, line.summary.duration, 0.0)
    }
}
