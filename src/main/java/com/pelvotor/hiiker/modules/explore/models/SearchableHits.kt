/*
 * Represents one search hit: the matched document (JSON key "document"), its highlights and an
 * optional text-match score.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchableHits(
    @SerializedName("document")
    var trailDocument: SearchableDocument,
    @SerializedName("highlights")
    var highlights: ArrayList<Highlights>,
    @SerializedName("text_match")
    var textMatch: Double?
)
