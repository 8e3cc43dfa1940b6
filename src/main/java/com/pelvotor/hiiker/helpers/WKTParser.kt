package com.pelvotor.hiiker.helpers

import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point

class WKTParser {
    companion object {
        fun parse(pointWkt: String): Point {
            val trimmedWkt = pointWkt.trim()

            // Regex to capture the type qualifier (Z, M, ZM) and the coordinate string
            // It's case-insensitive due to RegexOption.IGNORE_CASE
            // (Z?M?) will capture "Z", "M", "ZM", or an empty string if no qualifier
            val regex = Regex("^POINT\\s*(Z?M?)\\s*\\((.+?)\\)$", RegexOption.IGNORE_CASE)
            // The regex is anchored at both ends, so trailing text after ")" fails to match.
            val matchResult = regex.find(trimmedWkt)
                ?: throw IllegalArgumentException("Invalid WKT point format: '$pointWkt'. Must start with 'POINT', optionally 'Z', 'M', or 'ZM', and contain coordinates in parentheses.")

            // Upper-casing lets "pointzm" and "POINT ZM" select the same branch below.
            val dimensionTypeString = matchResult.groupValues[1].uppercase()
            // groupValues[0] is the whole match, groupValues[1] is the first capture group, etc.
            val coordinatesString = matchResult.groupValues[2].trim()

            if (coordinatesString.isBlank()) {
                throw IllegalArgumentException("Coordinates cannot be empty or blank within parentheses for WKT point: '$pointWkt'")
            }

            // Numbers are split on any whitespace; a comma between coordinates becomes part of a
            // token and fails to parse.
            val coords = coordinatesString.split("\\s+".toRegex()).map { // Split by one or more whitespace characters
                it.toDoubleOrNull()
                    ?: throw IllegalArgumentException("Invalid coordinate number '$it' in WKT point: '$pointWkt'")
            }
            val numValues = coords.size

            if (numValues < 2) {
                throw IllegalArgumentException("WKT point requires at least 2 valid numeric coordinates (lon, lat), found $numValues in '$pointWkt'")
            }

            // First two coordinates are always lon and lat
            val longitude = coords[0]
            val latitude = coords[1]

            // Null means the point is built with only two coordinates.
            var z: Double? = null // z can be altitude or measure M

            when (dimensionTypeString) {
                "" -> { // No Z or M qualifier (e.g., POINT (10 20) or POINT (10 20 30) or POINT (10 20 30 40))
                    // In this case, if there are 3 or 4 numbers, the 3rd (index 2) is z.
                    // The 4th (index 3), if present, is ignored.
                    if (numValues == 3 || numValues == 4) {
                        // With no qualifier, a fourth value is dropped, so "POINT (1 2 3 4)" gives
                        // z = 3.
                        z = coords[2]
                    } else if (numValues != 2) {
                        throw IllegalArgumentException("For 'POINT (...)', expected 2, 3, or 4 coordinates, but found $numValues in '$pointWkt'")
                    }
                }
                "Z" -> { // POINT Z(X Y Z)
                    if (numValues == 3) {
                        z = coords[2]
                    } else {
                        throw IllegalArgumentException("POINT Z (X Y Z) expects 3 coordinates, found $numValues in '$pointWkt'")
                    }
                }
                "M" -> { // POINT M(X Y M)
                    if (numValues == 3) {
                        // The M value fills the altitude slot, so "POINT M (1 2 5)" and "POINT Z
                        // (1 2 5)" give the same Point.
                        z = coords[2] // The M value is treated as the Z-coordinate component here
                    } else {
                        throw IllegalArgumentException("POINT M (X Y M) expects 3 coordinates, found $numValues in '$pointWkt'")
                    }
                }
                "ZM" -> { // POINT ZM(X Y Z M)
                    if (numValues == 4) {
                        // For ZM, the fourth value (M) is discarded and only Z is kept.
                        z = coords[2]
                    } else {
                        throw IllegalArgumentException("POINT ZM (X Y Z M) expects 4 coordinates, found $numValues in '$pointWkt'")
                    }
                }
                // else case is already covered by the regex not matching if the qualifier is invalid
            }

            // Construct the Point
            return if (z != null) {
                Point.fromLngLat(longitude, latitude, z)
            } else {
                Point.fromLngLat(longitude, latitude)
            }
        }

        /**
         * Returns null on any parse error instead of throwing, unlike parse.
         */
        fun parseMultiPolygon(multiPolygon: String): MultiPolygon? {
            return try {
                val trimmed = multiPolygon.trim()
                if (!trimmed.uppercase().startsWith("MULTIPOLYGON")) {
                    throw IllegalArgumentException("String does not start with 'MULTIPOLYGON' or 'multipolygon'")
                }

                // content after the MULTIPOLYGON keyword
                val body = trimmed.substring("MULTIPOLYGON".length).trim()

                // trim outer parentheses
                val polys = body
                    .removeSurrounding("(((", ")))")
                    .trim()
                    .split(")), ((")
                    .map { it.trim() }

                val multiPolygonCoordinates = mutableListOf<List<List<Point>>>()

                for (poly in polys) {
                    val polygonCoordinates = mutableListOf<List<Point>>()
                    val rings = poly.split("), (").map { it.trim() }

                    for (ring in rings) {
                        val pointList = mutableListOf<Point>()
                        // Points within a ring must be separated by ", "; a comma with no
                        // following space leaves two pairs joined and the count check fails.
                        val pairs = ring.split(", ")

                        for (pair in pairs) {
                            val numbers = pair.trim().split(" ").map { it.trim() }
                            // Only 2D coordinates are accepted; a Z value in the text makes the
                            // whole parse return null.
                            if (numbers.size != 2) {
                                throw IllegalArgumentException("Coordinate format error")
                            }

                            val lng = numbers[0].toDouble()
                            val lat = numbers[1].toDouble()
                            pointList.add(Point.fromLngLat(lng, lat))
                        }

                        polygonCoordinates.add(pointList)
                    }

                    multiPolygonCoordinates.add(polygonCoordinates)
                }

                // Rings are passed as given, with no check that they are closed.
                MultiPolygon.fromLngLats(multiPolygonCoordinates)

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
