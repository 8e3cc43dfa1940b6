/*
 * Represents one search result parsed by Gson: the matched trail document, its highlight snippets
 * and an optional text-match score.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.google.gson.annotations.SerializedName

data class Hits(
    @SerializedName("document")
    var trailDocument: TrailDocument,
    @SerializedName("highlights")
    var highlights: ArrayList<Highlights>,
    @SerializedName("text_match")
    var textMatch: Double?
)
