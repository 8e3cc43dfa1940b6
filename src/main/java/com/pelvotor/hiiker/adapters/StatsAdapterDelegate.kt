/*
 * Holds the callback that asks the host to open a trail by its id.
 */
package com.pelvotor.hiiker.adapters

interface StatsAdapterDelegate {
    fun statsAdapterOpenTrail(trailId: String)
}
