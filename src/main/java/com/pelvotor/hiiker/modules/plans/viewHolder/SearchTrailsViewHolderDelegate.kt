/*
 * Callback a search row uses to hand its debounced query text to its owner.
 */
package com.pelvotor.hiiker.modules.plans.viewHolder

interface SearchTrailsViewHolderDelegate {
    fun searchTrails(search: String)
}
