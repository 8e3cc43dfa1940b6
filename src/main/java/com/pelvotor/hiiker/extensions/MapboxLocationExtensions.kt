/*
 * Converts Mapbox device locations and Google LatLng values to GeoJSON Points, swapping to
 * longitude-then-latitude order.
 */
package com.pelvotor.hiiker.extensions

import com.google.android.gms.maps.model.LatLng
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point

fun Location.toPoint(): Point = Point.fromLngLat(this.longitude, this.latitude)

fun LatLng.toPoint(): Point = Point.fromLngLat(this.longitude, this.latitude)
