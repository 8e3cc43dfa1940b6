// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common): Cancelable, the handle that the SDK's
// asynchronous calls return so that the caller can stop them.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
