/*
 * Callbacks a screen implements for overview button taps and starting navigation.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton

interface OverviewButtonsDelegate {
    fun overViewButtonClicked(overviewButton: OverviewButton)
    fun overViewStartNavigation()
}
