package com.pelvotor.hiiker.extensions

import android.app.Application
import android.location.Location
import android.os.Build
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingAccuracyPref
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord

/**
 * The distance argument is stored as distanceMeters. The provider must not be null, or the !!
 * throws.
 */
fun Location.toLocationRecord(
    hikeRecordingId : Long,
    distance : Float = 0f
) = LocationRecord(
    hikeRecordingId = hikeRecordingId,
    longitude = longitude,
    latitude = latitude,
    altitude = altitude,
    speed = if (hasSpeed()) speed else 0f,
    verticalAccuracyMeters = verticalAccuracyMeters,
    speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond,
    bearing = bearing,
    bearingAccuracyDegrees = bearingAccuracyDegrees,
    accuracy = accuracy,
    elapsedRealtimeNanos = elapsedRealtimeNanos,
    elapsedRealtimeUncertaintyNanos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) elapsedRealtimeUncertaintyNanos else 0.0,
    provider = provider!!,
    time = time,
    distanceMeters = distance,
    false
)

/**
 * A null location gives an empty string. The fourth value is always written as 0.
 */
fun Location?.toWKT() : String {
    return if (this != null){
        "POINT(${longitude} ${latitude} ${altitude} 0)"  // POINT(Longitude Latitude Altitude 0)
    }else ""
}

fun Location?.toWKTWithoutAltitude() : String {
    return if (this != null){
        "POINT(${longitude} ${latitude})"  // POINT(Longitude Latitude)
    }else ""
}

fun Location.toPoint() : Point {
    return Point.fromLngLat(longitude, latitude)
}

// The plain form the map code calls it in.
@JvmName("toPointOf")
fun toPoint(location: Location) = location.toPoint()

/**
 * Time is compared with the wall clock in seconds. For example, a fix 12000 ms old gives 12.0,
 * which is more than 10, so the fix is treated as not accurate. A negative accuracy, or one above
 * the recording accuracy preference, also counts as not accurate.
 */
fun Location.isNotAccurate(application : Application) =
    //time of location is older than 10 seconds
     ((System.currentTimeMillis() - time) / 1000.0 > 10.0)
            ||
            //invalid accuracy
            accuracy<0
            ||
            accuracy > RecordingAccuracyPref.preference(application).valueInMeters()
