package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.common.enums.Feature
import com.pelvotor.hiiker.common.enums.LineGeometry
import com.pelvotor.hiiker.common.enums.MarkerProperties
import com.pelvotor.hiiker.common.enums.ORSProperties
import com.pelvotor.hiiker.common.enums.PointGeometry
import com.pelvotor.hiiker.common.enums.SurfaceType

fun Feature.lineStringGeometry(): LineGeometry? = this.toLineStringGeometry()

/**
 * Null unless the feature is a point.
 */
fun Feature.pointGeometry(): PointGeometry? = (this.geometry as? Feature.Geometry.Point)?.point

/**
 * Null unless the feature carries marker properties.
 */
fun Feature.markerProperties(): MarkerProperties? = (this.properties as? Feature.Properties.Marker)?.markerProperties

fun Feature.orsProperties(): ORSProperties? = this.toORSProperties()

/**
 * One surface per value of the ORS surface extras; a feature without ORS properties gives none,
 * and an unknown code reads as SurfaceType.unknown.
 */
fun Feature.toSurfaceTypes(): List<SurfaceType> =
    this.orsProperties()?.extras?.surface?.values?.map { SurfaceType(it) } ?: listOf()
