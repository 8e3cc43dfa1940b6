/*
 * Builds a non-interactive Mapbox preview of the route in cardViewImage. With a collection and no
 * existing map, it creates the map view; once the style loads, it draws the route polyline and
 * eases the camera to the route's bounds. Any other case waits a second and calls setMap with the
 * view model's current collection.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import android.view.ViewGroup

import com.mapbox.geojson.FeatureCollection

import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.disableMapGestures
import com.pelvotor.hiiker.helpers.LayerRegistry

import kotlinx.coroutines.delay
import com.pelvotor.hiiker.common.coordinators.polylineSourceId

/**
 * Creates the preview map for the route once the feature collection is available;
 * otherwise retries after a short delay with the view model's current collection.
 */
internal suspend fun SavePlanFragment.setMapWhenReady(featureCollection: FeatureCollection?) {
    // A non-null mapView also falls through to the retry branch.
    if (featureCollection != null && mapView == null) {
        // Returns without retrying when the fragment has no view.
        if (view == null) return
        mapView = initializeMapView(featureCollection.allPointsOnLine())
        // The polyline and camera steps run only after the style loads, and both use the same
        // route points.
        mapView?.mapboxMap?.subscribeStyleLoaded {
            val polylineAnnotationManager = LayerRegistry(mapView!!.mapboxMap).makePolylineAnnotationManager(
                mapView!!, polylineSourceId
            )
            mapView?.mapboxMap?.addCustomPolyline(
                requireContext(),
                polylineAnnotationManager,
                points = featureCollection.allPointsOnLine(),
            )
            mapView?.mapboxMap?.easeToBounds(featureCollection.allPointsOnLine())
            mapView?.disableMapGestures()
        }
        mapView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.cardViewImage.addView(mapView)
    } else {
        delay(1000)
        setMap(featureCollection = savePlanViewModel.featureCollection)
    }
}
