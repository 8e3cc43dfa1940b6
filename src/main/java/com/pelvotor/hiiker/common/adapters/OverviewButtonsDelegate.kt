package com.pelvotor.hiiker.common.adapters

import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton

/**
 * OverviewButtonsAdapter calls only overViewButtonClicked. Any call to overViewStartNavigation
 * comes from elsewhere.
 */
interface OverviewButtonsDelegate {

    /**
     * Invoke this delegate function to notify calling view controller about the overviewButton that has been clicked.
     *
     * @param overviewButton   The button that the user clicks at
     *
     */
    fun overViewButtonClicked(overviewButton: OverviewButton)

    /**
     * Invoke this delegate function to notify calling view controller that user has clicked on the nav button and would like
     * to start the realtime navigation
     *
     */
    fun overViewStartNavigation()
}
