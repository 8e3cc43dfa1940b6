package com.pelvotor.hiiker.modules.trailPreview.coordinator

/**
 * Interface for communicating events from the TrailPreviewCoordinator
 * to its delegate for updating the UI and handling preview completion.
 */
interface TrailPreviewCoordinatorDelegate {

    /**
     * Called when the trail preview is finished.
     */
    fun previewFinished()

    /**
     * Called to update the UI with the given distance and elevation values.
     * @param distanceKm Distance in kilometers (formatted as a string).
     * @param elevation Elevation (formatted as a string).
     */
    fun updateUI(distanceKm: String, elevation: String)
}
