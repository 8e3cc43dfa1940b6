/*
 * Names the three tabs for browsing map styles, and toString gives each tab its display label.
 */
package com.pelvotor.hiiker.enums

enum class MapStylesTabs {
    NearYou, NearHere, AllMaps;

    override fun toString(): String {
        return when (this) {
            NearYou -> {
                "Near you"
            }
            NearHere -> {
                "Near here"
            }
            AllMaps -> {
                "All maps"
            }
        }
    }
}
