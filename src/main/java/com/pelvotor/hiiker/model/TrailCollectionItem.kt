/*
 * Pairs a collection title with its trail strings and names the nearby collection.
 */
package com.pelvotor.hiiker.model

import org.json.JSONArray

data class TrailCollectionItem(val title: String, val trails: List<String>) {
    companion object {
        fun nearbyTrailsName(): String = "Nearby Trails"
        fun Builder(jsonArray: JSONArray) {

        }
    }



}
