// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.gestures): the gestures plugin keeps
// its settings and listeners. Touches on the map view go through the served mapbox-android-gestures
// detectors: a tap goes to the annotation under it (click listeners) and otherwise to the map click
// listeners, a long press likewise, and a drag moves a draggable point annotation under the finger
// or else pans the camera (unless a move listener consumes it), telling the move listeners.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl
import com.mapbox.maps.plugin.annotation.annotations

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor(private val mapView: MapView) {
    /**
     * These flags are only kept: this stub has no rotate, pitch, pinch or double-tap zoom
     * gestures, unlike the SDK, so the focal point is never used either.
     */
    var rotateEnabled = true
    var pitchEnabled = true
    var scrollEnabled = true
    var pinchScrollEnabled = true
    var quickZoomEnabled = true
    var doubleTouchToZoomOutEnabled = true

    /** The point zoom gestures keep in place; null: the camera center. */
    @set:JvmName("focalPoint")
    var focalPoint: ScreenCoordinate? = null

    fun setFocalPoint(focalPoint: ScreenCoordinate?) {
        this.focalPoint = focalPoint
    }

    private val clickListeners = LinkedHashSet<OnMapClickListener>()
    private val longClickListeners = LinkedHashSet<OnMapLongClickListener>()
    private val moveListeners = LinkedHashSet<OnMoveListener>()

    fun addOnMapClickListener(listener: OnMapClickListener) { clickListeners.add(listener) }
    fun removeOnMapClickListener(listener: OnMapClickListener) { clickListeners.remove(listener) }
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) { longClickListeners.add(listener) }
    fun addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
    fun removeOnMoveListener(listener: OnMoveListener) { moveListeners.remove(listener) }

    private val detectors by lazy {
        AndroidGesturesManager(mapView.context).apply {
            setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean = click(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
                override fun onLongPress(e: MotionEvent) {
                    longClick(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
                }
            })
            setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
                override fun onMoveBegin(detector: MoveGestureDetector) = moveBegin(detector)
                override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float) = move(detector, distanceX, distanceY)
                override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) = moveEnd(detector)
            })
        }
    }

    /** The map view's touches. */
    internal fun onTouchEvent(event: MotionEvent): Boolean = detectors.onTouchEvent(event)

    private val map: MapboxMap get() = mapView.mapboxMap

    private fun managersTopFirst(): List<AnnotationManagerImpl<*, *, *>> = mapView.annotations.managers.reversed()

    /** A tap at [pixel]: the annotation under it first, then the map click listeners. */
    internal fun click(pixel: ScreenCoordinate): Boolean {
        if (managersTopFirst().any { it.clickAt(pixel) }) return true
        val point = map.coordinateInfoForPixel(pixel).coordinate
        return clickListeners.toList().any { it.onMapClick(point) }
    }

    /** A long press at [pixel]: the annotation under it first, then the map long-click listeners. */
    internal fun longClick(pixel: ScreenCoordinate): Boolean {
        if (managersTopFirst().any { it.longClickAt(pixel) }) return true
        val point = map.coordinateInfoForPixel(pixel).coordinate
        return longClickListeners.toList().any { it.onMapLongClick(point) }
    }

    private var dragging: AnnotationManagerImpl<*, *, *>? = null

    private fun moveBegin(detector: MoveGestureDetector): Boolean {
        val pixel = ScreenCoordinate(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble())
        dragging = managersTopFirst().firstOrNull { it.startDragAt(pixel) }
        if (dragging != null) return true
        if (!scrollEnabled) return false
        moveListeners.toList().forEach { it.onMoveBegin(detector) }
        return true
    }

    private fun move(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
        dragging?.let {
            it.dragTo(ScreenCoordinate(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble()))
            return true
        }
        if (!scrollEnabled) return false
        val consumed = moveListeners.toList().map { it.onMove(detector) }.any { it }
        if (!consumed) map.panBy(distanceX.toDouble(), distanceY.toDouble())
        return true
    }

    /**
     * The release velocity is ignored: a pan stops where the finger lifts, with no fling as in the
     * SDK.
     */
    private fun moveEnd(detector: MoveGestureDetector) {
        dragging?.let {
            dragging = null
            it.endDrag()
            return
        }
        if (scrollEnabled) moveListeners.toList().forEach { it.onMoveEnd(detector) }
    }
}

/** The gestures plugin of the map view. */
val MapView.gestures: GesturesPlugin get() = gesturesPlugin

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) = view.gestures.addOnMapClickListener(onMapClickListener)
fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) = view.gestures.removeOnMapClickListener(onMapClickListener)
fun MapboxMap.addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) = view.gestures.addOnMapLongClickListener(onMapLongClickListener)
fun MapboxMap.addOnMoveListener(onMoveListener: OnMoveListener) = view.gestures.addOnMoveListener(onMoveListener)
fun MapboxMap.removeOnMoveListener(onMoveListener: OnMoveListener) = view.gestures.removeOnMoveListener(onMoveListener)
