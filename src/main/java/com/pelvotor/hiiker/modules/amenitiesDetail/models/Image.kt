/*
 * Holds one place image, with serpapiThumbnail filled from the serpapi_thumbnail key.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.models

import com.google.gson.annotations.SerializedName

data class Image(
    val title: String?,
    val thumbnail: String?,
    @SerializedName("serpapi_thumbnail") val serpapiThumbnail: String?
)
