/*
 * Mutable state holder for the trail overview map. It keeps the trail, its stages and polyline,
 * the feature types to load, the user's location, the selected stage and the measurement state.
 * Nothing here loads data or validates it. Callers set and read the properties directly, and only
 * disableMeasurementMode changes two of them together.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.location.Location
import com.pelvotor.hiiker.model.AccomType
import com.pelvotor.hiiker.model.AmenityType
import com.pelvotor.hiiker.model.Elevation
import com.pelvotor.hiiker.model.FavListCellData
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.model.MapStyles
import com.pelvotor.hiiker.model.StageFeature
import com.pelvotor.hiiker.model.StageType
import com.pelvotor.hiiker.model.WMTPolyline
import com.pelvotor.hiiker.model.trail.Trail
import com.pelvotor.hiiker.repository.PolylineType

/**
 * Only trailName is in the primary constructor, so the generated equals, hashCode, toString and
 * copy look only at it. Body properties are ignored by equality, and copy leaves them at their
 * defaults.
 */
data class TrailOverviewMapViewModel(
    var trailName: String

) {
    /**
     * This is lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elevation: Elevation

    var mapStyle : MapStyles = MapStyles.Waymarked_Trails

    var favListCellDatas: ArrayList<FavListCellData>? = null
    var trail: Trail? = null
    var accomTypesToLoad: List<AccomType> = emptyList()
    var amenityTypesToLoad: List<AmenityType> = emptyList()
    var polylineTypesToLoad: List<PolylineType> = emptyList()
    var stageTypesToLoad: List<StageType> = emptyList()
    var wmtPolyline: WMTPolyline? = null

    var stages: List<StageFeature> = emptyList()

    var userLocation: Location? = null
    var snippet: String? = null
    var stage: StageFeature? = null
    var stageName: String? = null
    var reversed: Boolean = false

    var shouldShowSavedMarkers: Boolean = false


    var measurementData: FavMapListStandardCellData? = null
    // Mark: - Flags

    var measurementMode: Boolean = false

    /**
     * Both values are reset together so that a stale measurementData never outlives measurement
     * mode.
     */
    fun disableMeasurementMode() {
        measurementData = null
        measurementMode = false
    }
}
