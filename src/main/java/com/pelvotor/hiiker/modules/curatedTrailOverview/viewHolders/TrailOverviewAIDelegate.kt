/*
 * Callbacks the trail AI cell sends: a chosen question, info, chat.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

interface TrailOverviewAIDelegate {
    fun questionSelected(question: String)
    fun openCraigInfo()
    fun openChat()
}
