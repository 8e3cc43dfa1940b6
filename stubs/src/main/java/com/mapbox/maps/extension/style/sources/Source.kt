// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.sources): Source keeps a
// style source's id, type and properties (by their style-spec names); the style
// (com.mapbox.maps.MapboxStyleManager) keeps the added sources by id. The extension functions add
// and find sources.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.MapboxStyleManager

abstract class Source internal constructor(val sourceId: String) {
    /** The style-spec type: "geojson", "vector", ... */
    internal abstract val type: String

    internal val properties = LinkedHashMap<String, Any?>()

    internal fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    override fun toString() = "${javaClass.simpleName}(id=$sourceId, properties=$properties)"
}

/** Adds the source to the style; a source with the same id must not be there yet. */
fun MapboxStyleManager.addSource(source: Source) = addStyleSource(source)

/** The source with that id, or null. */
fun MapboxStyleManager.getSource(sourceId: String): Source? = findStyleSource(sourceId)

/** The source with that id when it is a [T], else null. */
inline fun <reified T : Source> MapboxStyleManager.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
