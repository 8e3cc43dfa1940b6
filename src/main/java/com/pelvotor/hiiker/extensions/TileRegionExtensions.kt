package com.pelvotor.hiiker.extensions

import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionLoadProgress

/**
 * True while not every required resource has completed.
 */
val TileRegion.isInProgress
    get() = completedResourceCount < requiredResourceCount

val TileRegionLoadProgress.percentage
    get() = run {
        // Guards against division by zero; a region with nothing required reports 0 rather than
        // NaN. For example, 50 of 200 gives 25.0.
        if (requiredResourceCount > 0) {
            (completedResourceCount.toDouble() / requiredResourceCount.toDouble()) * 100
        } else {
            0.0
        }
    }

val TileRegion.percentage
    get() = run {
        if (requiredResourceCount > 0) {
            (completedResourceCount.toDouble() / requiredResourceCount.toDouble()) * 100
        } else {
            0.0
        }
    }

// The values above, also in the forms their callers use: a call on the region, or a plain function.
@JvmName("isInProgressOf")
fun TileRegion.isInProgress(): Boolean = isInProgress

@JvmName("isInProgressOfRegion")
fun isInProgress(tileRegion: TileRegion?): Boolean? = tileRegion?.isInProgress

@JvmName("percentageOfRegion")
fun getPercentage(tileRegion: TileRegion): Double = tileRegion.percentage
