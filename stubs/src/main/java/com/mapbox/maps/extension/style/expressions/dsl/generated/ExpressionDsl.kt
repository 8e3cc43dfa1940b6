// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.expressions.dsl): the
// top-level expression builders the callers use (see Expression.kt).
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** ["get", key]: the feature property [key]. */
fun get(key: String): Expression = Expression.get(key)

/** ["has", key]: whether the feature has the property [key]. */
fun has(key: String): Expression = Expression.raw(listOf<Any?>("has", key))

/** ["to-string", ...] of what the block gives. */
fun toString(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("to-string").apply(block).build()
