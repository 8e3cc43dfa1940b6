/*
 * Gson model of one image. title and thumbnail map by field name, and serpapiThumbnail uses its
 * annotated key.
 */
package com.pelvotor.hiiker.modules.poiDetail.models

import com.google.gson.annotations.SerializedName

data class Image(
    val title: String?,
    val thumbnail: String?,
    @SerializedName("serpapi_thumbnail") val serpapiThumbnail: String?
)
