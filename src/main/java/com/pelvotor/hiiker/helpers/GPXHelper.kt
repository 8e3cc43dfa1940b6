/*
 * Converts between GPX files and the map's GeoJSON points. Reading opens a content URI through the
 * content resolver and parses it with GPXParser, either handing the result on (handleGPXFiles) or
 * turning it into a planner FeatureCollection with elevation filled in and start and end snap
 * points appended. Writing reduces a FeatureCollection to a point list with allPointsOnLine, or
 * takes a waypoint list, renders GPX 1.1 XML, and passes the string to write. write reports
 * success or failure on the main thread through the fragment's view lifecycle scope. Fragments and
 * activities are held only as WeakReferences, and nothing is launched for a fragment that has been
 * collected.
 */
package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.getAltitude
import com.pelvotor.hiiker.extensions.hasElevation
import com.pelvotor.hiiker.extensions.hasElevationData
import com.pelvotor.hiiker.extensions.toLineStringFeatureCollection
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import io.ticofab.androidgpxparser.parser.GPXParser
import io.ticofab.androidgpxparser.parser.domain.Gpx
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.redundent.kotlin.xml.PrintOptions
import org.redundent.kotlin.xml.xml

/**
 * All members live in the companion object and hold no state, so they are called as GPXHelper.x
 * without an instance.
 */
class GPXHelper {
    companion object {
        /**
         * data must be non-null: parseGpx reads it through a non-null assertion, and the same uri
         * is passed on to handleGpxFiles after parsing.
         */
        suspend fun handleGPXFiles(
            data: Uri? = null,
            activity: WeakReference<Activity>,
        ) {
            // Passing a null intent makes parseGpx fall back to data as the source.
            val gpx = parseGpx(null, data)
            var recordedTrailId: String? = null

            // With no waypoints in the file no group is created, and the flow goes straight to
            // handleGpxFiles.
            if (gpx.wayPoints.isNotEmpty()) {
                // The waypoint group is created before the parsed file is handed to the UI, so
                // waypoints exist once handleGpxFiles runs.
                WaypointsGPXHelper.createWaypointGroupFromGPX(gpx)
            }
            // handleGpxFiles touches the activity, so it is run on the main thread.
            withContext(Dispatchers.Main) {
                // A fresh, empty Ref.ObjectRef is supplied as the last argument on every call.
                handleGpxFiles(gpx, activity, data!!, Ref.ObjectRef())
            }
        }

        /**
         * Reads the Gpx from the intent's data or, failing that, from uri; the result is the
         * parser's object with no conversion.
         */
        suspend fun parseGpx(
            intent: Intent?,
            uri: Uri? = null,
        ): Gpx {
            // The intent's data wins, and uri is used when the intent is null or carries no data.
            val readUri = intent?.data ?: uri
            // Opening and parsing the stream run on the IO dispatcher, so the suspending caller is
            // not blocked.
            return withContext(Dispatchers.IO) {
                GPXParser().parse(getHApplication().contentResolver.openInputStream(readUri!!))
            }
        }

        /**
         * Builds the planner input as one line from the first track's points followed by the first
         * route's points, plus two snap point features. Elevation lookups run inside runBlocking,
         * so the calling thread waits for them.
         */
        fun gpxFromIntentForPlanner(
            intent: Intent?,
            uriData: Uri? = null,
        ): FeatureCollection {
            // Unlike parseGpx, a non-null intent is used even when its data is null, and uriData
            // is read only when the intent itself is null.
            val data = if (intent != null) intent.data else uriData
            val dataBlob = getHApplication().contentResolver.openInputStream(data!!)
            try {
                val gpxParser = GPXParser()
                val parsedGpx: Gpx = gpxParser.parse(dataBlob)
                val routeCoordinates: MutableList<Point> = mutableListOf()
                if (parsedGpx.tracks.isNotEmpty()) {
                   // Only the first track counts; its segments are flattened in order into one
                   // list and any further tracks are ignored.
                   val trackPoints = parsedGpx.tracks[0].trackSegments.map { trkSeg ->
                       trkSeg.trackPoints
                   }.flatten()
                    // When hasElevation holds, each point keeps its own elevation as the third
                    // coordinate; otherwise all points are sent for lookup in one batch.
                    if (trackPoints.hasElevation()) {
                        for (pt in trackPoints) {
                            routeCoordinates.add(Point.fromLngLat(pt.longitude, pt.latitude, pt.elevation))
                        }
                    } else {
                        runBlocking {
                            try {
                                val points = ArrayList(
                                    parsedGpx.tracks[0].trackSegments.map { it.trackPoints }.flatten()
                                        .map { Point.fromLngLat(it.longitude, it.latitude) },
                                )
                                // The points returned by fetchElevation are appended, not the 2D
                                // points built just above.
                                routeCoordinates.addAll(fetchElevation(points))
                            } catch (e: Throwable) {
                                // Any throwable from the lookup is replaced by this message for
                                // the user.
                                throw Exception("Could not fetch elevation data. Please try again!")
                            }
                        }
                    }
                }
                // Route points are appended after any track points. For example, 3 track points
                // and 2 route points give one line of 5 coordinates.
                if (parsedGpx.routes.isNotEmpty()) {
                    val routePoints = parsedGpx.routes[0].routePoints
                    if (routePoints.hasElevationData()) {
                        for (pt in routePoints) {
                            // Route point elevation is nullable, so a missing value is written as
                            // 0.0.
                            routeCoordinates.add(Point.fromLngLat(pt.longitude, pt.latitude, pt.elevation ?: 0.0))
                        }
                    } else {
                        runBlocking {
                            try {
                                val points = ArrayList(
                                    parsedGpx.routes[0].routePoints
                                        .map { Point.fromLngLat(it.longitude, it.latitude) },
                                )
                                routeCoordinates.addAll(fetchElevation(points))
                            } catch (e: Throwable) {
                                throw Exception("Could not fetch elevation data. Please try again!")
                            }
                        }
                    }
                }
                // This check keeps first() and last() below from running on an empty list.
                if (routeCoordinates.isEmpty()) {
                    throw Exception("Could not find any usable coordinates in the Tracks or routes.")
                }
                // Line features come first and the snap points follow. If features() is null, an
                // empty list is used, so only the snap points remain.
                val gpxFeatures = routeCoordinates.toLineStringFeatureCollection().features()?.toMutableList() ?: mutableListOf<Feature>()
                // Add Snap Points
                val startSnapPoint = Feature.fromGeometry(routeCoordinates.first())
                // Each snap point gets isSnap, a fixed ele of 0.0 and its own generated id. The
                // end point is built the same way from the last coordinate.
                startSnapPoint.properties()?.addProperty("isSnap", true)
                startSnapPoint.properties()?.addProperty("ele", 0.0)
                startSnapPoint.properties()?.addProperty("id", RandomStringGenerator.generateRandomString())
                gpxFeatures.add(startSnapPoint)
                val endSnapPoint = Feature.fromGeometry(routeCoordinates.last())
                endSnapPoint.properties()?.addProperty("isSnap", true)
                endSnapPoint.properties()?.addProperty("ele", 0.0)
                endSnapPoint.properties()?.addProperty("id", RandomStringGenerator.generateRandomString())
                gpxFeatures.add(endSnapPoint)

                // Convert to Collection
                return FeatureCollection.fromFeatures(gpxFeatures)
            } catch (e: Throwable) {
                // Every throwable raised inside the try block, from parsing through the checks
                // above, reaches the caller as this one message.
                throw Exception("This file is not a valid GPX file. Please upload a valid GPX file!")
            }
        }

        /**
         * Returns whatever fetchElevationFromApi produces for the given points.
         */
        internal suspend fun fetchElevation(points: ArrayList<Point>): ArrayList<Point> {
            // Each pair is ordered latitude first, then longitude. This is the reverse of Point's
            // lng/lat order, so fetchElevationFromApi must expect this order.
            val coords = points.map { pt ->
                listOf(
                    pt.latitude(),
                    pt.longitude()
                )
            } as ArrayList<List<Double>>
            // The lookup runs on IO and receives both the lat/lng pairs and the original Point
            // list.
            return withContext(Dispatchers.IO) {
               fetchElevationFromApi(coords, points)
            }
        }

        /**
         * Uses the trail's name, or an empty name when the trail has none; the GPX has no
         * timestamps.
         */
        internal fun fromFeatureCollection(
            featureCollection: FeatureCollection,
            trail: GetTrailQuery.TrailByUrl,
        ): String {
            val trackLine = allPointsOnLine(featureCollection)
            val name = trail.name ?: ""
            return latLngsToGPX(trackLine, name)
        }

        /**
         * Same as the overload above, but the caller supplies the name directly.
         */
        internal fun fromFeatureCollection(
            featureCollection: FeatureCollection,
            name: String,
        ): String {
            val trackLine = allPointsOnLine(featureCollection)
            return latLngsToGPX(trackLine, name)
        }


            // CREATE GPX FROM LATLNG COLLECTION
        private fun latLngsToGPX(
            latLngs: List<Point>,
            trailName: String,
            recording: GetRecordedTrailsByIdQuery.Recording? = null,
            sharedRecording: GetSharedRecordingQuery.RecordingBySlug? = null,
        ): String {
            // All points go into a single trk with a single trkseg, in list order.
            val gpx =
                xml("gpx") {
                    attributes(
                        "xmlns:xsi" to "http://www.w3.org/2001/XMLSchema-instance",
                        "xmlns" to "http://www.topografix.com/GPX/1/1",
                        "version" to "1.1",
                        "creator" to "gpx-export.example",
                        "xsi:schemaLocation" to "http://www.topografix.com/GPX/1/1",
                    )
                    "metadata" {
                        "name" { -trailName }
                        "link" { attributes("href" to "https://gpx-export.example") }
                    }
                    "trk" {
                        "trkseg" {
                            // The index is only used to pick the matching timestamp for this
                            // point.
                            latLngs.forEachIndexed { index, point ->
                                "trkpt" {
                                    // ele is always written, from whatever getAltitude returns for
                                    // the point.
                                    attributes("lat" to point.latitude(), "lon" to point.longitude())
                                    "ele" { -point.getAltitude().toString() }
                                    // A time is written only when the timestamp list has exactly
                                    // one entry per point, so the indexes line up. The recording
                                    // is checked before the shared recording, and if neither
                                    // matches the trkpt has no time. For example, 100 points with
                                    // 99 timestamps produce no time elements at all.
                                    if (recording != null &&
                                        recording.timeStamps != null &&
                                        latLngs.size == recording.timeStamps.size
                                    ) {
                                        "time" {
                                            -RailsDateUtility.getDateFromTimeStamp(
                                                recording.timeStamps[index].toString(),
                                            )
                                        }
                                    } else if (sharedRecording != null &&
                                        sharedRecording.timeStamps != null &&
                                        latLngs.size == sharedRecording.timeStamps.size
                                    ) {
                                        "time" {
                                            -RailsDateUtility.getDateFromTimeStamp(
                                                sharedRecording.timeStamps[index].toString(),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            // singleLineTextElements keeps text elements such as ele and time on one line inside
            // the pretty-printed output.
            return gpx.toString(PrintOptions(pretty = true, singleLineTextElements = true))
        }


        // ---- CREATE WAYPOINTS GPX ---------------------------------------------
        private fun waypointsGPX(
            name: String,
            waypoints: List<Waypoint>,
        ): String {
            // The output has metadata and wpt elements only, with no trk, so an empty waypoint
            // list yields a file with just metadata.
            val gpx =
                xml("gpx") {
                    attributes(
                        "xmlns:xsi" to "http://www.w3.org/2001/XMLSchema-instance",
                        "xmlns" to "http://www.topografix.com/GPX/1/1",
                        "version" to "1.1",
                        "creator" to "gpx-export.example",
                        "xsi:schemaLocation" to "http://www.topografix.com/GPX/1/1",
                    )
                    "metadata" {
                        "name" { -name }
                        "link" { attributes("href" to "https://gpx-export.example") }
                    }
                    // Each waypoint becomes one wpt, with string coordinates, its creation time as
                    // the time and its title as the name.
                    for (point in waypoints) {
                        "wpt" {
                            attributes("lat" to point.latitude.toString(), "lon" to point.longitude.toString())
                            "time" { -RailsDateUtility.getDateFromTimeStamp(point.createdAt.toString()) }
                            "name" { -point.title }
                        }
                    }
                }
            return gpx.toString(PrintOptions(pretty = true, singleLineTextElements = true))
        }

        /**
         * Builds and writes the file synchronously on the caller's thread. The outcome arrives
         * through write's callbacks.
         */
        fun writeGPXToFile(
            name: String,
            uri: Uri,
            waypoints: List<Waypoint>,
            fragment: WeakReference<Fragment>,
        ) {
            val gpx = waypointsGPX(name, waypoints)
            GPXHelper.write(uri, gpx, fragment)
        }

       /**
        * The trail's zip is downloaded first through the downloader dialog, and the GPX is
        * produced only when that callback delivers a non-null file.
        */
       fun downloadGPX(
           uri: Uri,
           trail: GetTrailQuery.TrailByUrl,
           fragment: WeakReference<Fragment>,
       ) {
           // appZipFileCreatedAt must be set, because it is asserted non-null while the arguments
           // are built, before any download starts.
           TrailZipFileDownloader.downloadWithDialog(
               trailId = trail.id,
               updatedAt = convertStringToDate(trail.appZipFileCreatedAt!!.toString()),
               fragment = fragment) { file, _ ->
               // Trail Download successful => write the GPX file to the phones file system
               if (file != null) {
                   // fetchGpx runs on the Default dispatcher in the view lifecycle scope, so it is
                   // cancelled with the view. If the fragment has been collected, nothing is
                   // launched.
                   fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                       fetchGpx(
                           trail = trail,
                           uri = uri,
                           fragment = fragment,
                       )
                   }
               }
           }
        }

        /**
         * Launches fetchSpursGpx off the main thread. This launcher and the two below differ only
         * in which fetch function they start.
         */
        fun downloadSpursGPX(
            uri: Uri,
            trailId: String,
            trailName: String,
            spurName: String,
            fragment: WeakReference<Fragment>,
        ) {
            // Tied to the view lifecycle, so the fetch stops when the view is destroyed.
            fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                fetchSpursGpx(
                    trailId = trailId,
                    trailName = trailName,
                    spurName = spurName,
                    uri = uri,
                    fragment = fragment,
                )
            }
        }

        /**
         * Same launch pattern as downloadSpursGPX, but runs fetchAltGpx.
         */
        fun downloadAltGPX(
            uri: Uri,
            trailId: String,
            trailName: String,
            spurName: String,
            fragment: WeakReference<Fragment>,
        ) {
            fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                fetchAltGpx(
                    trailId = trailId,
                    trailName = trailName,
                    spurName = spurName,
                    uri = uri,
                    fragment = fragment,
                )
            }
        }

        /**
         * Same launch pattern, but runs downloadStageGpx, which takes the fragment reference as
         * contextRef.
         */
        fun downloadStageGPX(
            uri: Uri,
            trailId: String,
            trailName: String,
            spurName: String,
            fragment: WeakReference<Fragment>,
        ) {
            fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                downloadStageGpx(
                    trailId = trailId,
                    trailName = trailName,
                    spurName = spurName,
                    uri = uri,
                    contextRef = fragment,
                )
            }
        }

        /**
         * Writes the whole string in one call and closes the stream, then posts the result to the
         * main thread. If openOutputStream returns null, nothing is written and onGpxWritten is
         * still called.
         */
        internal fun write(
            uri: Uri,
            gpx: String,
            fragment: WeakReference<Fragment>,
        ) {
            try {
                // toByteArray encodes the XML as UTF-8.
                val stream = getHApplication().contentResolver.openOutputStream(uri)
                stream?.write(gpx.toByteArray())
                stream?.close()
                // The fragment is checked again when the coroutine runs, since it may have been
                // collected between launch and dispatch.
                fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    fragment.get()?.let {
                        onGpxWritten(fragment)
                    }
                }
            } catch (e: Throwable) {
                // Failures from opening or writing go to onGpxWriteFailed together with the
                // throwable.
                fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    fragment.get()?.let {
                        onGpxWriteFailed(fragment, e)
                    }
                }
            }
        }


        // Download GPX from a feature collection
        fun downloadGPX(
            uri: Uri,
            fragment: WeakReference<Fragment>,
            name: String,
            featureCollection: FeatureCollection,
        ) {

            // Plain track export: no recording is passed, so no time elements are written.
            val gpx = forFeatureCollection(featureCollection, name)
            write(uri, gpx, fragment)
        }

        // Download Recording GPX
        fun downloadRecordingGPX(
            uri: Uri,
            fragment: WeakReference<Fragment>,
            name: String,
            featureCollection: FeatureCollection,
            recording: GetRecordedTrailsByIdQuery.Recording,
        ) {

            // Timestamps come from the recording when their count matches the number of points.
            val gpx = forFeatureCollection(featureCollection, name, recording)
            write(uri, gpx, fragment)
        }

        // Download Shared Recording GPX
        fun downloadSharedRecordingGPX(
            uri: Uri,
            fragment: WeakReference<Fragment>,
            name: String,
            featureCollection: FeatureCollection,
            recording: GetSharedRecordingQuery.RecordingBySlug,
        ) {

            // Named arguments skip the recording parameter, so the shared recording's timestamps
            // are the ones used.
            val gpx = forFeatureCollection(
                featureCollection = featureCollection,
                name = name,
                sharedRecording = recording
            )
            write(uri, gpx, fragment)
        }

        // From Feature Collection
        private fun forFeatureCollection(
            featureCollection: FeatureCollection,
            name: String,
            recording: GetRecordedTrailsByIdQuery.Recording? = null,
            sharedRecording: GetSharedRecordingQuery.RecordingBySlug? = null,
        ): String {
            // Unlike the fromFeatureCollection overloads, this passes both timestamp sources
            // through to latLngsToGPX.
            val trackLine = allPointsOnLine(featureCollection)
            return latLngsToGPX(trackLine, name, recording, sharedRecording)
        }
    }
}
