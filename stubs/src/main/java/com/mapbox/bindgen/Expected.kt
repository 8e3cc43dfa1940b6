// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.bindgen): Expected keeps either a value or an
// error, as the SDK's calls hand their results to the callers; None is the value of a call that
// gives nothing back.
package com.mapbox.bindgen

class Expected<E, V> private constructor(
    private val theValue: V?,
    private val theError: E?,
    private val holdsValue: Boolean
) {
    /** True when the call succeeded and [value] holds its result. */
    val isValue: Boolean get() = holdsValue

    /** True when the call failed and [error] tells why. */
    val isError: Boolean get() = !holdsValue

    val value: V? get() = if (holdsValue) theValue else null

    val error: E? get() = if (holdsValue) null else theError

    override fun toString(): String = if (holdsValue) "Expected(value=$theValue)" else "Expected(error=$theError)"

    internal companion object {
        fun <E, V> success(value: V): Expected<E, V> = Expected(value, null, true)
        fun <E, V> failure(error: E): Expected<E, V> = Expected(null, error, false)
    }
}

/** The value of a call that succeeds with nothing to give back. */
object None
