// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.animation): easeTo and flyTo. The
// camera is not animated: it is set at once to where the animation would end.
package com.mapbox.maps.plugin.animation

import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/** How a camera animation runs; only kept, as the stand-in does not animate. */
class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = MapAnimationOptions(duration)
    }

    companion object {
        /** Options set up by [block]. */
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

/** Moves the camera to [cameraOptions]. */
@JvmOverloads
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
    // Jumps at once and ignores animationOptions, unlike the SDK, which animates the camera.
    setCamera(cameraOptions)
    return Cancelable { }
}

/** Moves the camera to [cameraOptions]. */
@JvmOverloads
fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
    setCamera(cameraOptions)
    return Cancelable { }
}
