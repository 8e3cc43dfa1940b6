/*
 * Holds one trail record and builds it from two different query result types. Gson reads JSON into
 * it through the @SerializedName keys. The two companion factories copy the fields each query
 * supplies and fill every other field with an empty string, zero or null. Required query fields
 * pass through Kotlin's !!, so callers must give rows where those fields are set.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.SerializedName
import com.pelvotor.hiiker.GetNearbyTrailsQuery
import com.pelvotor.hiiker.GetTrailListsQuery
import java.util.ArrayList

/**
 * Each property maps to the JSON key in its annotation, so "average_rating" fills averageRating
 * and "static_map_url" fills staticMapImage. Only the String?, ArrayList? types (jumboImage,
 * location, tags, regionName, type, staticMapImage, trailGeometryType, slug) are meant to hold
 * null.
 */
data class TrailDocument(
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

    /**
     * Both factories apply !! to every required query field. A single null among them throws
     * NullPointerException, so neither factory ever returns a partly filled record.
     */
    companion object {

        /**
         * Converts backend query from GetTrailListsQuery to TrailDocument
         *
         * @param trail Query model from GetTrailListsQuery to be converted
         * @return TrailDocument model filled from GetTrailListsQuery model
         * */
        fun fromUserTrailListTrail(trail: GetTrailListsQuery.Trail): TrailDocument {
            // toInt() drops any fraction of the rating, so 4.7 becomes 4. elevationGain comes from
            // totalElevation. jumboImage stays null when the query has no image object. Country,
            // region, keywords, location, tags, type and geometry are not in this query, so they
            // get "", 0 or null.
            return TrailDocument(
                averageRating = trail.averageRating!!.toInt(),
                difficulty = trail.difficulty!!,
                distance = trail.trailDistance!!,
                durationMinutes = trail.durationMinutes!!,
                durationString = trail.durationString!!,
                elevationGain = trail.totalElevation!!,
                id = trail.id,
                jumboImage = trail.jumboImage?.url,
                name = trail.name!!,
                numberOfRatings = trail.numberOfRatings!!,
                shortAddress = trail.shortAddress!!,
                staticMapImage = trail.staticMapImage,
                slug = trail.slug,
                countryName = "",
                countrySlug = "",
                impressionsCount = 0,
                keywords = "",
                location = null,
                regionName = null,
                regionSlug = "",
                tags = null,
                type = null,
                trailGeometryType = null
            )
        }

        /**
         * Converts backend query from GetNearbyTrailsQuery to TrailDocument
         *
         * @param trail Query model from GetNearbyTrailsQuery to be converted
         * @return TrailDocument model filled from GetNearbyTrailsQuery model
         * */
        fun fromNearbyTrails(trail: GetNearbyTrailsQuery.NearbyTrail): TrailDocument {
            // countryName and regionName are set from the slugs, so each name equals its slug.
            // Here elevationGain comes from maxElevation and the map image from
            // mobileStaticMapImage. A null keywords value becomes "" instead of throwing.
            // Location, tags, type and geometry are left null.
            return TrailDocument(
                averageRating = trail.averageRating!!.toInt(),
                countryName = trail.countrySlug!!,
                countrySlug = trail.countrySlug!!,
                difficulty = trail.difficulty!!,
                distance = trail.trailDistance!!,
                durationMinutes = trail.durationMinutes!!,
                durationString = trail.durationString!!,
                elevationGain = trail.maxElevation!!,
                id = trail.id,
                impressionsCount = trail.impressionsCount!!,
                jumboImage = trail.jumboImage?.url,
                keywords = trail.keywords ?: "",
                name = trail.name!!,
                numberOfRatings = trail.numberOfRatings!!,
                regionName = trail.regionSlug!!,
                regionSlug = trail.regionSlug!!,
                shortAddress = trail.shortAddress!!,
                staticMapImage = trail.mobileStaticMapImage,
                slug = trail.slug,
                location = null,
                tags = null,
                type = null,
                trailGeometryType = null
            )
        }
    }
}
