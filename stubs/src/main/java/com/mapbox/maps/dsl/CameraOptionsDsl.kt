// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.dsl): the cameraOptions { } builder.
package com.mapbox.maps.dsl

import com.mapbox.maps.CameraOptions

/** Camera options set up by [block]. */
fun cameraOptions(block: CameraOptions.Builder.() -> Unit): CameraOptions = CameraOptions.Builder().apply(block).build()
