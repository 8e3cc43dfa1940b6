/*
 * Links a map fragment, a MeasurementToolMapCoordinator and a DialogMeasurementTool for one
 * measurement session. Constructing the manager starts the session right away: it observes the
 * fragment's view lifecycle, attaches the coordinator's map listeners, and shows the dialog. Route
 * totals and chart data from the coordinator arrive through MeasurementToolCoordinatorDelegate and
 * are forwarded to the dialog. Close and marker requests from the dialog arrive through
 * MeasurementToolDelegate and act on the coordinator's elevationMarker and annotation manager.
 * Stopping or destroying the view lifecycle ends the session.
 */
package com.pelvotor.hiiker.modules.measurementTool.managers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.mikephil.charting.data.LineData
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.removeElevationMarker
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.measurementTool.coordinators.MeasurementToolCoordinatorDelegate
import com.pelvotor.hiiker.modules.measurementTool.coordinators.MeasurementToolMapCoordinator
import com.pelvotor.hiiker.modules.measurementTool.delegates.MeasurementToolDelegate
import com.pelvotor.hiiker.modules.measurementTool.fragments.DialogMeasurementTool
import java.lang.ref.WeakReference

class MeasurementToolManager(val fragment: WeakReference<BaseMapFragment>, val mapView: WeakReference<MapView?>, var lineString: LineString?) : MeasurementToolDelegate, LifecycleEventObserver, MeasurementToolCoordinatorDelegate {
    /**
     * Property initializers run before the init block, so the coordinator already exists when
     * setupMeasurementTool calls addListeners.
     */
    private var measurementToolMapCoordinator = MeasurementToolMapCoordinator(mapView = mapView, fragment = fragment, lineString = lineString, delegate = WeakReference(this))
    var isEnabled = false
    private var dialogFragmentMeasurementTool: DialogMeasurementTool? = null

    init {
        setupMeasurementTool()
    }

    fun setupMeasurementTool() {
        // The observer is added to the fragment's view lifecycle, not the fragment's own, so it is
        // tied to the view and must be added while that view exists.
        fragment.get()?.viewLifecycleOwner?.lifecycle?.addObserver(this)
        isEnabled = true
        measurementToolMapCoordinator.addListeners()

        // The fragment reference must still be live and attached here; otherwise the !! or
        // requireContext throws.
        dialogFragmentMeasurementTool = DialogMeasurementTool(fragment.get()?.requireContext()!!, WeakReference(this))

        // The dialog was just created, so this check passes and show() runs, and that triggers the
        // onCreate that inflates the binding later updates rely on.
        if (dialogFragmentMeasurementTool?.isShowing == false) {
            dialogFragmentMeasurementTool?.show()
        }
    }

    /**
     * This can run more than once per close, because the dialog also calls it when its window
     * detaches.
     */
    override fun measurementToolWasDisabled() {
        measurementToolMapCoordinator.clearMeasurementTool()
        isEnabled = false
        dialogFragmentMeasurementTool?.dismiss()
    }

    override fun addMeasurementElevationMarker(point: Point) {
        // The first selected point creates the marker. Later points move the existing one and
        // update it instead of adding new annotations. The annotation manager must be non-null or
        // the !! throws.
        if (measurementToolMapCoordinator.elevationMarker == null) {
            measurementToolMapCoordinator.elevationMarker = addElevationMarker(context = fragment.get()?.requireContext()!!, annotation = measurementToolMapCoordinator.elevationMarker, pointAnnotationManager = measurementToolMapCoordinator.measurementPointAnnotationManager!!, point = point)
        } else {
            measurementToolMapCoordinator.elevationMarker?.geometry = point
            measurementToolMapCoordinator.measurementPointAnnotationManager?.update(measurementToolMapCoordinator.elevationMarker!!)
        }
    }

    /**
     * Nulling the field after removal makes the next selection create a fresh marker instead of
     * moving a removed one.
     */
    override fun removeMeasurementElevationMarker() {
        removeElevationMarker(symbol = measurementToolMapCoordinator.elevationMarker, pointAnnotationManager = measurementToolMapCoordinator.measurementPointAnnotationManager!!)
        measurementToolMapCoordinator.elevationMarker = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The observer is removed on the first stop or destroy event, so the teardown runs once
        // per registration.
        if ((event == Lifecycle.Event.ON_STOP) || (event == Lifecycle.Event.ON_DESTROY)) {
            measurementToolWasDisabled()
            fragment.get()?.viewLifecycleOwner?.lifecycle?.removeObserver(this)
        }
    }

    override fun measureToolUpdateStats(
        distance: Double, elevationGain: Double, duration: Double
    ) {
        // This does nothing if the dialog is null, but setup assigns it during construction.
        dialogFragmentMeasurementTool?.measurementHelperUpdateStats(distanceMeters = distance, elevationGainMeters = elevationGain, durationSeconds = duration)
    }

    override fun measureToolUpdateLineChart(lineChartData: LineData) {
        dialogFragmentMeasurementTool?.measurementHelperUpdateLineChart(lineData = lineChartData)
    }
}
