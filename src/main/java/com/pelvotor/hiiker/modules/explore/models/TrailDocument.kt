/*
 * Holds one trail's display data, with Gson mapping snake_case JSON keys onto its fields, and
 * builds that data from two GraphQL result shapes. Each converter copies the fields its source has
 * and fills the rest with empty strings, zero or null. Both require many source fields to be
 * non-null, since `!!` throws NullPointerException when one is missing.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.google.gson.annotations.SerializedName
import com.pelvotor.hiiker.GetNearbyTrailsQuery
import com.pelvotor.hiiker.GetTrailListsQuery

/**
 * All 23 fields are mutable vars, and the data class bases equals, hashCode and copy on every one
 * of them. The nullable fields are the ones the converters may leave null.
 */
data class TrailDocument (
    @SerializedName("average_rating")
    var averageRating: Int,

    @SerializedName("country_name")
    var countryName: String,

    @SerializedName("country_slug")
    var countrySlug: String,

    @SerializedName("difficulty")
    var difficulty: String,

    @SerializedName("distance")
    var distance: Int,

    @SerializedName("duration_minutes")
    var durationMinutes: Int,

    @SerializedName("duration_string")
    var durationString: String,

    @SerializedName("elevation_gain")
    var elevationGain: Double,

    @SerializedName("id")
    var id: String,

    @SerializedName("impressions_count")
    var impressionsCount: Int,

    @SerializedName("jumbo_image")
    var jumboImage: String?,

    @SerializedName("keywords")
    var keywords: String,

    @SerializedName("location")
    var location: ArrayList<Double>?,

    @SerializedName("name")
    var name: String,

    @SerializedName("number_of_ratings")
    var numberOfRatings: Int,

    @SerializedName("region_name")
    var regionName: String?,

    @SerializedName("region_slug")
    var regionSlug: String,

    @SerializedName("short_address")
    var shortAddress: String,

    @SerializedName("tags")
    var tags: ArrayList<String>?,

    @SerializedName("type")
    var type: String?,

    @SerializedName("static_map_url")
    var staticMapImage: String?,

    @SerializedName("trail_geometry_type")
    var trailGeometryType: String?,

    @SerializedName("slug")
    var slug: String?
) {
    companion object {
        /**
         * Requires averageRating, difficulty, trailDistance, durationMinutes, durationString,
         * totalElevation, name, numberOfRatings and shortAddress to be non-null. elevationGain
         * takes totalElevation. Country, region slug and keywords become empty strings,
         * impressionsCount becomes 0, and location, regionName, tags, type and trailGeometryType
         * become null.
         */
        fun fromUserTrailListTrail(trail: GetTrailListsQuery.Trail): TrailDocument {
            return TrailDocument(
                averageRating = trail.averageRating!!.toInt(),
                countryName = "",
                countrySlug = "",
                difficulty = trail.difficulty!!,
                distance = trail.trailDistance!!,
                durationMinutes = trail.durationMinutes!!,
                durationString = trail.durationString!!,
                elevationGain = trail.totalElevation!!,
                id = trail.id,
                impressionsCount = 0,
                jumboImage = trail.jumboImage?.url,
                keywords = "",
                location = null,
                name = trail.name!!,
                numberOfRatings = trail.numberOfRatings!!,
                regionName = null,
                regionSlug = "",
                shortAddress = trail.shortAddress!!,
                tags = null,
                type = null,
                staticMapImage = trail.staticMapImage,
                trailGeometryType = null,
                slug = trail.slug,
            )
        }

        /**
         * Unlike the list converter, this sets countryName to the country slug and regionName to
         * the region slug, so each name holds the same text as its slug. elevationGain comes from
         * maxElevation, not total elevation, and the map image is the mobile variant. Kotlin
         * evaluates arguments left to right, so the `!!` checks on countrySlug and regionSlug run
         * before those values are reused. A null keywords becomes an empty string.
         */
        fun fromNearbyTrails(trail: GetNearbyTrailsQuery.NearbyTrail): TrailDocument {
            return TrailDocument(
                averageRating = trail.averageRating!!.toInt(),
                countryName = trail.countrySlug!!,
                countrySlug = trail.countrySlug,
                difficulty = trail.difficulty!!,
                distance = trail.trailDistance!!,
                durationMinutes = trail.durationMinutes!!,
                durationString = trail.durationString!!,
                elevationGain = trail.maxElevation!!,
                id = trail.id,
                impressionsCount = trail.impressionsCount!!,
                jumboImage = trail.jumboImage?.url,
                keywords = trail.keywords ?: "",
                location = null,
                name = trail.name!!,
                numberOfRatings = trail.numberOfRatings!!,
                regionName = trail.regionSlug!!,
                regionSlug = trail.regionSlug,
                shortAddress = trail.shortAddress!!,
                tags = null,
                type = null,
                staticMapImage = trail.mobileStaticMapImage,
                trailGeometryType = null,
                slug = trail.slug,
            )
        }
    }
}
