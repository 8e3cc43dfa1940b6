package com.pelvotor.hiiker.helpers

import com.pelvotor.hiiker.extensions.isOnlyDigits

class TrailHelper {
    companion object {
        // Returns the part after the last underscore if it is purely numeric, otherwise null.
        fun getTrailId(trailId: String?): String? {
            return if (trailId != null) {
                // split always returns at least one element, so lastIndex is safe; "abc_123" gives
                // "123", "123" gives "123".
                val list = trailId.split("_")
                if (list[list.lastIndex].isOnlyDigits()) {
                    list[list.lastIndex]
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
