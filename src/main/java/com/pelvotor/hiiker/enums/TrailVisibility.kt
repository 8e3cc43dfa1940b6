/*
 * Two visibility choices, each with a display label from toPrettyString.
 */
package com.pelvotor.hiiker.enums

enum class TrailVisibility {
    OnlyYou,
    Everyone;

    fun toPrettyString(): String {
        return when(this) {
            OnlyYou -> "Only you"
            Everyone -> "Everyone"
        }
    }
}
