/*
 * Callback for taps on a time-estimate stat row.
 */
package com.pelvotor.hiiker.adapters

interface TrailStatsAdapterDelegate {
    fun openTimeEstimationBlog()
}
