/*
 * Names three shareable item kinds and converts each to the type string the server expects.
 */
package com.pelvotor.hiiker.common.enums

enum class SendToGarminEnum {
    Recording,
    Trail,
    PlannedTrail;

    fun toServerType(): String {
        return when (this) {
            Recording -> "Recording"
            Trail -> "Trail"
            PlannedTrail -> "Ptv2::PlannedTrail"
        }
    }
}
