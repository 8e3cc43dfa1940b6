/*
 * Builds Mapbox Features from POI query results and maps a POI's type to a MarkerType. Each
 * Feature is a Point made from lonlat, where lonlat[0] is the longitude and lonlat[1] is the
 * latitude. String properties are copied onto it only when they are present.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetPOIByIdQuery
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.common.enums.MarkerType

/**
 * Throws if lonlat is null. The id property is always set, while a null email, website, type or
 * name is left out.
 */
public fun GetPOIByIdQuery.Poi.toFeature(): Feature {
    val pointSelected = Point.fromLngLat(lonlat!![0], lonlat[1])
    val feature = Feature.fromGeometry(pointSelected)
    email?.let { feature.addStringProperty("email", it) }
    website?.let { feature.addStringProperty("website", it) }
    type?.let { feature.addStringProperty("type", it) }
    name?.let { feature.addStringProperty("name", it) }
    feature.addStringProperty("id", id)
    // An empty description is skipped just like a null one.
    if (!description.isNullOrEmpty()) {
        feature.addStringProperty("description", description)
    }
    if (photos?.isNotEmpty() == true) {
        photos !!.toList().let { list ->
            val photosAsList = list.map {
                it.lgUrl
            }
            // Photos are stored as one comma-joined string of their lgUrl values, so two photos
            // give "a.jpg,b.jpg".
            val photosAsString = photosAsList.joinToString(",")
            feature.addStringProperty("photos", photosAsString)
        }
    }
    return feature
}

public fun GetPOIByIdQuery.Poi.toMarkerType(): MarkerType {
    val pointSelected = Point.fromLngLat(this.lonlat!![0], this.lonlat[1])
    // A null type turns into the text "null". The !! throws when fromString returns null for that
    // text.
    return MarkerType.fromString(this.type.toString())!!
}

/**
 * Maps park POIs the same way as the POI-by-id version, except that id is added last, after the
 * photos.
 */
public fun GetParkBySlugQuery.Poi.toFeature(): Feature {
    val pointSelected = Point.fromLngLat(this.lonlat!![0], this.lonlat[1])
    val feature = Feature.fromGeometry(pointSelected)
    email?.let { feature.addStringProperty("email", it) }
    website?.let { feature.addStringProperty("website", it) }
    type?.let { feature.addStringProperty("type", it) }
    name?.let { feature.addStringProperty("name", it) }
    if (!description.isNullOrEmpty()) {
        feature.addStringProperty("description", description)
    }
    if (photos?.isNotEmpty() == true) {
        photos !!.toList().let { list ->
            val photosAsList = list.map {
                it.lgUrl
            }
            val photosAsString = photosAsList.joinToString(",")
            feature.addStringProperty("photos", photosAsString)
        }
    }
    feature.addStringProperty("id", id)
    return feature
}
