/*
 * Holds a map marker's id, optional text and type, snap flag and elevation, and flattens them into
 * a string-keyed map.
 */
package com.pelvotor.hiiker.enums

import java.io.Serializable

data class MarkerProperties(
    var id: String,
    var title: String? = null,
    var description: String? = null,
    var type: String? = null,
    var isSnap: Boolean,
    var ele: Double?,) : Serializable {
    /**
     * Null fields become an empty string, or 0.0 for ele, so every key maps to a non-null value.
     */
    fun toJson(): MutableMap<String, Any> {
        return mutableMapOf(
            "id" to this@MarkerProperties.id,
            "title" to (title ?: ""),
            "description" to (description ?: ""),
            "type" to (type ?: ""),
            "isSnap" to isSnap,
            "ele" to (ele ?: 0.0),

            )
    }
}
