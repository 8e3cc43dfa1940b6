// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.bindgen): Value keeps one piece of data (a
// string, number, boolean, list or map) as the SDK passes metadata and options around.
package com.mapbox.bindgen

/**
 * The SDK's Value also wraps Double, Boolean, list and map values; here only String and Long can
 * be wrapped from outside.
 */
open class Value internal constructor(internal val contents: Any?) {
    constructor(value: String) : this(value as Any?)
    constructor(value: Long) : this(value as Any?)

    /**
     * A string value gives back the string itself (metadata written as JSON text reads back as
     * that text); other values give their JSON form.
     */
    override fun toString(): String = when (val c = contents) {
        is String -> c
        else -> toJson()
    }

    /** The JSON form of the value. */
    open fun toJson(): String = jsonOf(contents)

    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    internal companion object {
        fun jsonOf(value: Any?): String = when (value) {
            null -> "null"
            is Value -> value.toJson()
            is String -> org.json.JSONObject.quote(value)
            is Number, is Boolean -> value.toString()
            is List<*> -> value.joinToString(",", "[", "]") { jsonOf(it) }
            is Map<*, *> -> value.entries.joinToString(",", "{", "}") { (k, v) -> org.json.JSONObject.quote(k.toString()) + ":" + jsonOf(v) }
            else -> org.json.JSONObject.quote(value.toString())
        }
    }
}
