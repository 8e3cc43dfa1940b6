/*
 * Gives screens shared analytics reporting and Mapbox map setup. onViewCreated records a start
 * time, and onDestroyView turns it into seconds on screen for MixpanelManager, so onDestroyView
 * needs onViewCreated to have run first because startTime is read with !!. onResume logs a screen
 * view to Firebase and Urban Airship under the subclass's simple class name. The two map factories
 * read the stored map style, replace HikingMaps with Standard when isPrintMapsPage is set, and can
 * lay a cross-hairs image over the layout they are given.
 */
package com.pelvotor.hiiker.modules.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.SavedCenter
import com.pelvotor.hiiker.extensions.getBounds
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.extensions.zoom
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.CrossHairsPref
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import java.util.Date
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper as MixpanelManager

open class BaseFragment: Fragment() {

    /**
     * Set in onViewCreated and read in onDestroyView; it stays null until the first view is
     * created.
     */
    private var startTime: Date? = null
    /**
     * Set by subclasses before calling a map factory; while true, a stored HikingMaps style is
     * replaced by Standard.
     */
    var isPrintMapsPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = Date()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val endTime = Date().time
        // Integer division drops the remainder, so 90,500 ms on screen is reported as 90 seconds.
        val durationInSeconds = (endTime - startTime!!.time) / 1000
        val screenName = javaClass.simpleName
        // Uses the "id" argument if there is one, then "slug", and passes null when neither
        // exists.
        val id = arguments?.getString("id") ?: arguments?.getString("slug")
        MixpanelManager.trackScreenTime(screenName, durationInSeconds,id)
    }

    override fun onResume() {
        super.onResume()

        // Track Firebase
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        // The runtime subclass name is used, so each screen that extends this class reports under
        // its own name.
        val screenName = javaClass.simpleName
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        // Track Urban Airship
        UAirship.shared().analytics.trackScreen(screenName)
        CustomEvent.Builder("screen_view")
            .addProperty("screen_name", javaClass.simpleName)
            .addProperty("content_id", arguments?.getString("id") ?: arguments?.getString("slug") ?: " ")
            .build()
            .track()
    }

    /**
     * Logs a Firebase SCREEN_VIEW that uses eventName as both the screen name and the screen
     * class, with no Urban Airship event.
     */
    fun addAnalyticsEvent(eventName: String) {
        // Track Firebase
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, eventName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, eventName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun initializeMapViewWithBounds(points: List<Point>, binding: ConstraintLayout?): MapView {
        // The fit zoom comes from the view's current size, so this must run after layout; before
        // layout the width and height may be 0.
        var zoom = points.zoom(requireView().width, requireView().height)
        // Zooms out two levels so the points are not at the very edge, for example 14.5 becomes
        // 12.5.
        zoom -= 2
        // A NaN or negative result, such as 1.5 − 2 = −0.5, falls back to zoom 10.
        if (zoom.isNaN() || zoom < 0) zoom = 10.0
        val previousMapStyle = MapStyleV3Enum.getPreference(getHApplication())
        val selectedStyle =
            if ((previousMapStyle == MapStyleV3Enum.HikingMaps) && isPrintMapsPage) {
                makeToast(getString(R.string.this_map_collection_is_not_available_for_printing_yet))
                // Overwrites the saved preference as well, so the switch to Standard lasts beyond
                // this map.
                MapStyleV3Enum.setPreference(getHApplication(), MapStyleV3Enum.Standard)
                MapStyleV3Enum.Standard
            } else {
                MapStyleV3Enum.getPreference(getHApplication())
            }
        // Cross-hairs are added before the MapView is built, but only to the layout passed in, and
        // only when that layout is not null.
        binding?.addCrossHairs()
        return MapView(
            requireContext(),
            MapInitOptions(
                requireContext(),
                cameraOptions = points.getBounds().let {
                    CameraOptions.Builder().apply {
                        center(it.center())
                        zoom(zoom)
                    }
                }.build(),
                styleUri = selectedStyle.selectedMapStyleUrl
            )
        )
    }

    fun initializeMapViewWithRestoreCenter(binding: ConstraintLayout?): MapView {
        val previousMapStyle = MapStyleV3Enum.getPreference(getHApplication())
        val selectedStyle =
            if ((previousMapStyle == MapStyleV3Enum.HikingMaps) && isPrintMapsPage) {
                makeToast(getString(R.string.this_map_collection_is_not_available_for_printing_yet))
                MapStyleV3Enum.setPreference(getHApplication(), MapStyleV3Enum.Standard)
                MapStyleV3Enum.Standard
            } else {
                MapStyleV3Enum.getPreference(getHApplication())
            }
        // Reads a camera position saved as JSON under the key "SavedCenter" and restores its
        // centre, zoom, bearing and pitch.
        val previousCenterString = getSharedPreferences(getHApplication()).getString("SavedCenter", null)
        if (previousCenterString != null) {
            val mapDefaultCenter = Gson().fromJson(previousCenterString, SavedCenter::class.java)
            val cameraOptionsPrevious = CameraOptions.Builder()
                .center(mapDefaultCenter.latLng.toPoint())
                .zoom(mapDefaultCenter.zoom)
                .bearing(mapDefaultCenter.bearing)
                .pitch(mapDefaultCenter.pitch)
                .build()
            binding?.addCrossHairs()
            return MapView(
                requireContext(),
                MapInitOptions(
                    requireContext(),
                    cameraOptions = cameraOptionsPrevious,
                    styleUri = selectedStyle.selectedMapStyleUrl
                )
            )
        } else {
            // With no saved centre, the map opens at the default camera with no cross-hairs, and
            // the style is read again from the preference without the print-page check.
            return MapView(
                requireContext(),
                MapInitOptions(
                    requireContext(),
                    styleUri = MapStyleV3Enum.getPreference(getHApplication()).selectedMapStyleUrl
                )
            )
        }
    }

    /**
     * Constraining all four sides to the parent centres the icon over the layout.
     */
    private fun ConstraintLayout.addCrossHairs() {
        if (CrossHairsPref.areCrossHairsEnabled()) {
            val crossHairsImageView = ImageView(requireContext()).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                }
                setImageResource(R.drawable.icon_center_map)
            }
            addView(crossHairsImageView)
        }
    }
}
