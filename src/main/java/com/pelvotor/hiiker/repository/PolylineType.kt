/*
 * Lists the kinds of trail polyline and maps each one to an Int colour and, for the stage-like
 * kinds, to a StageType.
 */
package com.pelvotor.hiiker.repository

import com.pelvotor.hiiker.model.StageType

enum class PolylineType {
    SIMPLIFIED,
    FULL_TRAIL,
    STAGE,
    ALT,
    SPUR;

    fun isStageType(): Boolean {
        return this in listOf(STAGE, ALT, SPUR)
    }

    /**
     * Throws IllegalStateException for SIMPLIFIED and FULL_TRAIL, so check isStageType first.
     */
    fun getStageType(): StageType {
        return when (this) {
            STAGE -> StageType.Stage
            ALT -> StageType.Alt
            SPUR -> StageType.Spur
            else -> throw IllegalStateException("Cant get stage type of other types")
        }
    }

    fun getColor(): Int = when (this) {
        FULL_TRAIL, SIMPLIFIED -> 0x892AA0
        STAGE -> 0x7B
        ALT -> 0xB66EC
        SPUR -> 0x44E451C
    }

    companion object
}
