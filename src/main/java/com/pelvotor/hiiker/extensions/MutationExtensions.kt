/*
 * Packs an Apollo mutation into a map of its document text, its variables (read with empty scalar
 * adapters), a caller-given type and an app label.
 */
package com.pelvotor.hiiker.extensions

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Executables
import com.apollographql.apollo3.api.Mutation

fun Mutation<*>.hiikerJSONMutation(type: String): Map<String, Any?> {
    return mapOf(
        "mutation" to document(),
        "variables" to Executables.variables(this, CustomScalarAdapters.Empty).valueMap,
        "type" to type,
        "app" to "Android"
    )
}
