package com.pelvotor.hiiker.modules.savePlan.fragment

/**
 * Runs the fragment's GeoJSON check when the save action is clicked.
 */
internal suspend fun SavePlanFragment.checkGeoJsonOnClick() {
    // Defers entirely to checkGeoJsonData, so all validation rules live there.
    checkGeoJsonData()
}
