/*
 * Four lowercase option cell kinds; their declaration order sets each ordinal.
 */
package com.pelvotor.hiiker.common.enums

enum class DialogTrailMapOptionsCellType {
    measurementType, clearMap, shareTrail, reverseTrail
}
