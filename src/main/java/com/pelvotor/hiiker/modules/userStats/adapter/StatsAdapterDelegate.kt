package com.pelvotor.hiiker.modules.userStats.adapter

/**
 * Stats adapter delegate
 * Delegate used to generate the routines necessary to interact with the collected stats.
 */
interface StatsAdapterDelegate {

    /**
     * Open trail from stats
     * Trigger navigation to the clicked trail.
     * @param trailId trail id
     */
    fun statsAdapterOpenTrail(trailId: String)
}
