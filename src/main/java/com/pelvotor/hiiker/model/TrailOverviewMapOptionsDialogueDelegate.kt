/*
 * Callbacks the options dialogue uses for search, button and toggle taps, for dismissal, and to
 * query the measurement state.
 */
package com.pelvotor.hiiker.model

interface TrailOverviewMapOptionsDialogueDelegate {
    fun searchBarTapped()
    fun buttonTaped(type: TrailOverviewMapOptionsButtonCellType)
    fun optionTapped(markerType: MarkerType, typeInType: Any, isEnabled: Boolean)
    fun dialogueDismissed()
    fun isMeasurementEnabled(): Boolean
}
