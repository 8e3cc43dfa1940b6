/*
 * Holds one search result document as Gson reads it, mapping each snake_case JSON key onto a
 * nullable property.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, giving a no-argument constructor, so keys missing from the JSON
 * leave their property null.
 */
data class SearchableDocument(
    @SerializedName("country_name")
    var countryName: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("impressions_count")
    var impressionsCount: Int? = null,
    @SerializedName("location")
    var location: List<Double>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("region_name")
    var regionName: String? = null,
    @SerializedName("short_address")
    var shortAddress: String? = null,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("slug")
    var slug: String? = null
)
