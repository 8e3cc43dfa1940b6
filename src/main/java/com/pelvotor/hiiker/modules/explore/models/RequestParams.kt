/*
 * Holds search request parameters that Gson maps to snake_case keys: collection, page size and
 * query.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.google.gson.annotations.SerializedName

data class RequestParams(
    @SerializedName("collection_name")
    var collectionName: String? = null,
    @SerializedName("per_page")
    var perPage: Int? = null,
    @SerializedName("q")
    var q: String? = null
)
