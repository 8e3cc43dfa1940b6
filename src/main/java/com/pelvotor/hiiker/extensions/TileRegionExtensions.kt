package com.pelvotor.hiiker.extensions

import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionLoadProgress

/**
 * True while not every required resource has completed.
 */
val TileRegion.isInProgress
    get() = completedResourceCount < requiredResourceCount

// The call forms the download screens use; the property above does the work. A missing region
// is not in progress and has no percentage.
@JvmName("isInProgressCall")
fun TileRegion.isInProgress() = isInProgress

@JvmName("isInProgressOf")
fun isInProgress(tileRegion: TileRegion?) = tileRegion?.isInProgress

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

@JvmName("getPercentageOf")
fun getPercentage(tileRegion: TileRegion?) = tileRegion?.percentage ?: 0.0
