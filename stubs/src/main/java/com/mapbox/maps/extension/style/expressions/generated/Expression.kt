// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.expressions): Expression
// keeps a style expression as its JSON array form (["get", "name"], ["==", a, b], ...), builds it
// from the builders the callers use, and can evaluate the filter operators against a feature's
// properties (used by queryRenderedFeatures).
package com.mapbox.maps.extension.style.expressions.generated

import android.graphics.Color
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.bindgen.Value

class Expression internal constructor(contents: Any?) : Value(contents) {

    /** The expression as style JSON. */
    override fun toJson(): String = jsonOf(contents)

    override fun toString(): String = toJson()

    /** Builds the arguments of one operator. */
    open class ExpressionBuilder internal constructor(internal val operator: String) {
        internal val arguments = mutableListOf<Expression>()

        fun literal(value: String) = apply { arguments.add(Expression.literal(value)) }
        fun literal(value: Double) = apply { arguments.add(Expression.literal(value)) }

        /** ["get", ...] with the arguments the block gives. */
        fun get(block: ExpressionBuilder.() -> Unit) = apply { arguments.add(ExpressionBuilder("get").apply(block).build()) }

        internal fun build(): Expression = Expression(listOf<Any?>(operator) + arguments)
    }

    /** Builds ["interpolate", type, input, stop input, stop output, ...]. */
    class InterpolatorBuilder internal constructor() : ExpressionBuilder("interpolate") {
        fun linear() = apply { arguments.add(Expression(listOf<Any?>("linear"))) }
        fun zoom() = apply { arguments.add(Expression(listOf<Any?>("zoom"))) }
        /** One stop: the block gives its input and output. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply {
            arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
        }
    }

    /** Builds ["format", section, options, ...]. */
    class FormatBuilder internal constructor() {
        private val sections = mutableListOf<Any?>()
        fun formatSection(content: Expression) = apply {
            sections.add(content)
            sections.add(emptyMap<String, Any?>())
        }
        internal fun build() = Expression(listOf<Any?>("format") + sections)
    }

    companion object {
        @JvmStatic fun literal(value: String) = Expression(value)
        @JvmStatic fun literal(value: Double) = Expression(value)

        @JvmStatic fun get(key: String) = Expression(listOf<Any?>("get", key))
        @JvmStatic fun eq(left: Expression, right: Expression) = Expression(listOf<Any?>("==", left, right))
        @JvmStatic fun not(expression: Expression) = Expression(listOf<Any?>("!", expression))
        @JvmStatic fun any(vararg expressions: Expression) = Expression(listOf<Any?>("any") + expressions)
        @JvmStatic fun concat(vararg expressions: Expression) = Expression(listOf<Any?>("concat") + expressions)

        /** ["match", input, label, output, ..., fallback]. */
        @JvmStatic fun match(vararg expressions: Expression) = Expression(listOf<Any?>("match") + expressions)

        /** ["case", condition, output, ..., fallback]. */
        @JvmStatic fun switchCase(vararg expressions: Expression) = Expression(listOf<Any?>("case") + expressions)

        /** ["rgba", r, g, b, a] of an Android color int. */
        @JvmStatic fun color(color: Int) = Expression(listOf<Any?>(
            "rgba", Color.red(color).toDouble(), Color.green(color).toDouble(), Color.blue(color).toDouble(),
            Color.alpha(color) / 255.0
        ))

        @JvmStatic fun interpolate(block: InterpolatorBuilder.() -> Unit) = InterpolatorBuilder().apply(block).build()
        @JvmStatic fun format(block: FormatBuilder.() -> Unit) = FormatBuilder().apply(block).build()

        internal fun raw(contents: Any?) = Expression(contents)
    }

    /**
     * Evaluates the expression against a feature's properties: get/has, ==, !=, !, any, all,
     * case, match, coalesce, to-string, concat and literals. Anything else gives null.
     */
    internal fun evaluate(properties: JsonObject?): Any? = eval(contents, properties)

    private fun eval(node: Any?, props: JsonObject?): Any? {
        val c = if (node is Expression) node.contents else node
        if (c !is List<*>) return c
        if (c.isEmpty() || c[0] !is String) return c
        val args = c.drop(1)
        fun arg(i: Int) = eval(args.getOrNull(i), props)
        return when (c[0] as String) {
            "literal" -> args.getOrNull(0)
            "get" -> props?.get(arg(0).toString())?.let { unwrap(it) }
            "has" -> props?.has(arg(0).toString()) == true
            "==" -> same(arg(0), arg(1))
            "!=" -> !same(arg(0), arg(1))
            "!" -> arg(0) != true
            "any" -> args.indices.any { arg(it) == true }
            "all" -> args.indices.all { arg(it) == true }
            "case" -> {
                var i = 0
                while (i + 1 < args.size) {
                    if (arg(i) == true) return arg(i + 1)
                    i += 2
                }
                arg(args.size - 1)
            }
            "match" -> {
                val input = arg(0)
                var i = 1
                while (i + 1 < args.size) {
                    val label = eval(args[i], props)
                    val hit = if (label is List<*>) label.any { same(it, input) } else same(label, input)
                    if (hit) return arg(i + 1)
                    i += 2
                }
                arg(args.size - 1)
            }
            "coalesce" -> args.indices.asSequence().map { arg(it) }.firstOrNull { it != null }
            "to-string" -> arg(0)?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() } ?: ""
            "concat" -> args.indices.joinToString("") { arg(it)?.toString() ?: "" }
            else -> null
        }
    }

    private fun unwrap(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonPrimitive && element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asDouble
        element.isJsonPrimitive -> element.asString
        else -> element.toString()
    }

    private fun same(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
}
