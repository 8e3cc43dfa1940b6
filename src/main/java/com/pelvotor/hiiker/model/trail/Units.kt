/*
 * Lists three unit kinds: meters, kilometres and days.
 */
package com.pelvotor.hiiker.model.trail

enum class Units {
    METER,
    KM,
    DAYS
}
