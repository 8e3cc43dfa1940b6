/*
 * Estimates hike time by scaling distance and elevation gain with multipliers from
 * HikeTime.preference(), adding both products, then applying roundTo2Digit.
 */
package com.pelvotor.hiiker.helpers

import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime

class TrailTimeHelper {
    companion object {
        fun getHikeTimeFromDistanceAndElevation(distance: Double, elevation: Double): Double {
            return ((distance * HikeTime.preference().distanceMultiplier) + (elevation * HikeTime.preference().elevGainMultiplier)).roundTo2Digit()
        }

    }
}
