/*
 * Callbacks from the stages header for its info button and alts or spurs toggles.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders

interface StagesHeaderDelegate {
    fun onInfoClicked()
    fun onSpursSettingsChanged()
    fun onAltsSettingsChanged()
}
