/*
 * Serializable marker record that can be flattened into a key-value map.
 */
package com.pelvotor.hiiker.common.enums

data class MarkerProperties(
    var id: String,
    var title: String? = null,
    var description: String? = null,
    var type: String? = null,
    var isSnap: Boolean,
    var ele: Double?,
) : java.io.Serializable {

    /**
     * Nulls become empty strings or 0.0, so all six keys always hold non-null values.
     */
    fun toJson(): MutableMap<String, Any> =
        mutableMapOf(
            "id" to id,
            "title" to (title ?: ""),
            "description" to (description ?: ""),
            "type" to (type ?: ""),
            "isSnap" to isSnap,
            "ele" to (ele ?: 0.0)
        )
}
