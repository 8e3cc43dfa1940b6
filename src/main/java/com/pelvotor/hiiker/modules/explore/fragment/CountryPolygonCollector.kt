/*
 * Reacts to country polygon strings from a flow: a null or empty value is ignored, otherwise the
 * keyboard, loading indicator and bottom sheet are dismissed and the top card restyled before the
 * fragment's coordinator adds the polygon.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import kotlinx.coroutines.flow.FlowCollector

internal class CountryPolygonCollector(private val fragment: ExploreFragment) : FlowCollector<String?> {

    /**
     * Handles emitted values from the country polygon flow
     */
    override suspend fun emit(value: String?) {
        if( !value.isNullOrEmpty()) {
            fragment.hideKeyboard()
            fragment.hideLoading()
            fragment.collapseBottomSheet()
            fragment.setTopLayoutCardViewBackground()
            fragment.coordinator.addCountryPolygon(value)
        }
    }
}
