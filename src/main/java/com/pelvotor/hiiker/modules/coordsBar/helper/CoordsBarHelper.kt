/*
 * Keeps a four-slot coordinate bar in step with a Mapbox map. Each camera change recomputes the
 * grid reference, elevation, distance, accuracy and bearing-to-center values into mapData, and
 * each drag end refetches weather into weatherData. setUpCoordsBar must run first: it stores weak
 * references to the binding, map and fragment, does an initial fill, and registers the camera,
 * bearing, move and settings listeners once until the view lifecycle is destroyed. Every update
 * path ends in updateTextViews, which fills the slots in the order of the user's slot preferences.
 */
package com.pelvotor.hiiker.modules.coordsBar.helper

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.pelvotor.hiiker.databinding.LayoutCoordsBarBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.lifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.saveCenterZoom
import com.pelvotor.hiiker.extensions.showCoordsBarSettingsPage
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CoordsBarSlotPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoordsBarHelper {


    private var binding: WeakReference<LayoutCoordsBarBinding?> =
        WeakReference(null) // Weak ref to the coords bar view binding
    /**
     * Held weakly so this helper does not keep the map or fragment alive; every use goes through
     * get() and skips its work when the reference is null.
     */
    private var mapView: WeakReference<MapView?> = WeakReference(null)
    private var fragment: WeakReference<Fragment?> = WeakReference(null)

    /**
     * Bearing events that arrive 150 ms or less after the last accepted one are dropped. For
     * example, with the last update at 1000, an event at 1150 is dropped and one at 1151 is
     * accepted.
     */
    private var lastBearingUpdateTime = 0L
    private val BEARING_UPDATE_THROTTLE_MS = 150L

    /**
     * Stays null until the bearing listener accepts its first event, and is then passed to the
     * settings page.
     */
    var lastKnownBearing: Double? = null
    /**
     * Entries are never removed, so a type whose new value is null (elevation, accuracy) keeps
     * showing its previous text.
     */
    internal val mapData = mutableMapOf<CoordsBar, String>()
    internal val weatherData = mutableMapOf<CoordsBar, String>()

    /**
     * Prevents the listeners being added again on repeated setup calls; onDestroy resets it so a
     * new view registers them afresh.
     */
    private var isCallbacksInitialized = false

    fun setUpCoordsBar(
        binding: WeakReference<LayoutCoordsBarBinding?>,
        mapView: WeakReference<MapView?>?,
        fragment: WeakReference<Fragment?>,
        point: Point? = null,
        bearing: Double? = null,
        setSettingsClick: Boolean = true
    ) {
        this.binding = binding
        // A null mapView argument keeps the previously stored map reference.
        mapView?.let {
            this.mapView = it
        }
        this.fragment = fragment

        if (fragment.get()?.lifeCycleOwnerViewNotAvailable == true) return

        fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            // An explicit point takes priority over the camera center; if neither is available,
            // the coroutine ends without changing anything.
            val mapPoint = point ?: mapView?.get()?.mapboxMap?.cameraState?.center ?: return@launch

            val myCoordsBarDataManager = CoordsBarDataManager()
            val coordsBarUiState = myCoordsBarDataManager.onCameraMove(
                hApplication, mapPoint
            )

            // A null UI state leaves the stored values and the views as they were.
            if (coordsBarUiState != null) {

                val bearingToMapCenter = coordsBarUiState.currentLocation?.let {
                    calculateBearingToMapCenter(
                        it.latitude(), it.longitude(), mapPoint.latitude(), mapPoint.longitude()
                    )
                }

                mapData[CoordsBar.Coordinates] = coordsBarUiState.gridRef

                coordsBarUiState.elevation?.let { mapData[CoordsBar.Elevation] = it }
                mapData[CoordsBar.Distance] = coordsBarUiState.distance
                coordsBarUiState.accuracy?.let { mapData[CoordsBar.Accuracy] = it }
                bearingToMapCenter?.let { mapData[CoordsBar.BearingToMapCenter] = it }
                // The direction of travel comes from the bearing argument only here; afterwards
                // the bearing listener supplies it.
                bearing?.let { mapData[CoordsBar.DirectionOfTravel] = "${it.toInt()}°" }

                updateTextViews()
            }
        }

        // Unlike the coroutine above, a missing point here returns from the whole method, so the
        // weather fetch, the listeners and the lifecycle observer are all skipped.
        val mapPoint = point ?: mapView?.get()?.mapboxMap?.cameraState?.center ?: return
        getWeather(mapPoint)

        if (!isCallbacksInitialized) {
            isCallbacksInitialized = true
            // This callback uses the mapView parameter, not the field. It saves the center and
            // zoom before recomputing the bar data.
            mapView?.get()?.mapboxMap?.subscribeCameraChanged {
                mapView.get()?.mapboxMap?.let { saveCenterZoom(it, hApplication) }
                updateCoordsBarData()
            }

            mapView?.get()?.location?.apply {
                addOnIndicatorBearingChangedListener { newBearing ->

                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastBearingUpdateTime > BEARING_UPDATE_THROTTLE_MS) {
                        lastBearingUpdateTime = currentTime
                        lastKnownBearing = newBearing // Keep track of it for passing to the settings page
                        // toInt truncates the value, so a bearing of 93.7 is shown as "93°".
                        mapData[CoordsBar.DirectionOfTravel] = "${newBearing.toInt()}°"

                        updateTextViews()
                    }
                }
            }
            setUpWeatherCallback()
            if (setSettingsClick) setSettingsClickListener()
        }

        // An observer is added on every call, whether or not the callbacks were already set up.
        // Only onDestroy has any effect; the other overrides just call super.
        fragment.get()?.viewLifecycleOwner?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Listeners that are still registered call back into this helper; once these
                    // references are cleared, those calls find null and change no views.
                    this@CoordsBarHelper.mapView.clear()
                    this@CoordsBarHelper.fragment.clear()
                    this@CoordsBarHelper.binding.clear()
                    isCallbacksInitialized = false
                }
            }
        )
    }

    /**
     * Only non-empty weather values overwrite the stored ones, so an empty or partial result keeps
     * the older weather text.
     */
    private fun getWeather(point: Point) {

        if (fragment.get()?.lifeCycleOwnerViewNotAvailable == true) return

        fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
            val weatherCurrentWeather =
                CoordsBarDataManager().getCurrentWeather(point)

            weatherCurrentWeather.forEach { (type, value) ->
                if (value.isNotEmpty()) {
                    weatherData[type] = value
                }
            }
            updateTextViews()
        }
    }

    /**
     * Works like the initial fill but always uses the stored map's camera center. It leaves
     * DirectionOfTravel to the bearing listener.
     */
    private fun updateCoordsBarData() {
        val mapPoint = mapView.get()?.mapboxMap?.cameraState?.center ?: return

        if (fragment.get()?.lifeCycleOwnerViewNotAvailable == true) return

        fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            val myCoordsBarDataManager = CoordsBarDataManager()
            val coordsBarUiState = myCoordsBarDataManager.onCameraMove(
                hApplication, mapPoint
            )
            if (coordsBarUiState != null) {

                val bearingToMapCenter = coordsBarUiState.currentLocation?.let {
                    calculateBearingToMapCenter(
                        it.latitude(), it.longitude(), mapPoint.latitude(), mapPoint.longitude()
                    )
                }

                mapData[CoordsBar.Coordinates] = coordsBarUiState.gridRef
                coordsBarUiState.elevation?.let { mapData[CoordsBar.Elevation] = it }
                mapData[CoordsBar.Distance] = coordsBarUiState.distance
                coordsBarUiState.accuracy?.let { mapData[CoordsBar.Accuracy] = it }
                bearingToMapCenter?.let { mapData[CoordsBar.BearingToMapCenter] = it }

                updateTextViews()
            }
        }
    }


    /**
     * Computes the initial great-circle bearing and normalizes it to 0–359. For example, from
     * (0,0) to (0,1): y = sin 1° and x = 0, so atan2 gives 90 and the result is "90°". A raw
     * result of -90 becomes (-90+360)%360 = 270.
     */
    internal fun calculateBearingToMapCenter(
        lat1: Double, lon1: Double, lat2: Double, lon2: Double
    ): String {
        val dLon = Math.toRadians(lon2 - lon1)
        val y = sin(dLon) * cos(Math.toRadians(lat2))
        val x = cos(Math.toRadians(lat1)) * sin(Math.toRadians(lat2)) -
                sin(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * cos(dLon)
        val bearing = atan2(y, x)
        val degrees = (Math.toDegrees(bearing) + 360) % 360
        return "${degrees.toInt()}°"
    }

    private fun setSettingsClickListener() {

        // The background and the icon open the same settings page. The camera center passed to it
        // may be null if the map is gone.
        binding.get()?.imageViewSettingsBg?.clickWithDebounce {
            fragment.get()?.let {
                it.showCoordsBarSettingsPage(
                    mapView.get()?.mapboxMap?.cameraState?.center,
                    lastKnownBearing
                )
            }
        }
        binding.get()?.imageViewSettings?.clickWithDebounce {
            fragment.get()?.let {
                it.showCoordsBarSettingsPage(
                    mapView.get()?.mapboxMap?.cameraState?.center,
                    lastKnownBearing
                )
            }
        }
    }


    /**
     * Only onMoveEnd does any work, so weather is fetched once per drag rather than on every move
     * frame.
     */
    private val weatherMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {}
        override fun onMove(detector: MoveGestureDetector): Boolean = false
        override fun onMoveEnd(detector: MoveGestureDetector) {
            mapView.get()?.mapboxMap?.cameraState?.center?.let { getWeather(it) }
        }
    }

    /**
     * Removing the listener before adding it keeps repeated calls from registering it twice.
     */
    private fun setUpWeatherCallback() {
        mapView.get()?.mapboxMap?.let { gesturesPlugin ->
            gesturesPlugin.removeOnMoveListener(weatherMoveListener)
            gesturesPlugin.addOnMoveListener(weatherMoveListener)
        }
    }

    /**
     * Slot i shows the type that the user's preference sets for slot i. A slot with no value keeps
     * its current text and visibility; it is never hidden here.
     */
    internal fun updateTextViews() {

        val priorities = listOf(
            CoordsBarSlotPref().slotOne,
            CoordsBarSlotPref().slotTwo,
            CoordsBarSlotPref().slotThree,
            CoordsBarSlotPref().slotFour
        )

        val textViews: List<TextView?> = listOf(
            binding.get()?.textViewOne,
            binding.get()?.textViewTwo,
            binding.get()?.textViewThree,
            binding.get()?.textViewFour
        )

        val separators: List<View?> = listOf(
            binding.get()?.viewOne,
            binding.get()?.viewTwo,
            binding.get()?.viewThree
        )

        priorities.zip(textViews).forEachIndexed { index, (type, textView) ->
            if (textView == null) return@forEachIndexed

            // For the same type, a weather value takes priority over a map value.
            val value = weatherData[type] ?: mapData[type]
            if (value != null) {
                // The text is reassigned only when it differs from the value.
                if (textView.text.toString() != value) {
                    textView.text = value
                }
                textView.visibility = View.VISIBLE
            }

            // Check for the next visible slot for separator visibility
            if(index < separators.size) {
                // A separator is shown only when its own slot and some later slot are visible. For
                // example, if the slots read as visible, gone, visible, gone, the separators
                // become visible, gone, gone.
                val isVisible = textView.visibility == View.VISIBLE
                val hasMoreText = textViews.drop(index + 1).any { it?.visibility == View.VISIBLE }
                separators[index]?.visibility = if (isVisible && hasMoreText) View.VISIBLE else View.GONE
            }
        }
    }
}
