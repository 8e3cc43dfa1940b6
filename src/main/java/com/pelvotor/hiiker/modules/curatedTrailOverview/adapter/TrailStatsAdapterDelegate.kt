/*
 * Callback used by the stats adapter when a time row's title, value or help icon is tapped.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

interface TrailStatsAdapterDelegate {
    fun openTimeEstimationBlog()
}
