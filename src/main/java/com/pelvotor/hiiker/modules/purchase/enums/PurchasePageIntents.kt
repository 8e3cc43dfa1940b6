/*
 * Lists the places a purchase page can be opened from, each with a display name and a fixed
 * English headline. toPrettyString and fromString are inverses over the seven entries, so an entry
 * can travel as its display string and be turned back into the enum.
 */
package com.pelvotor.hiiker.modules.purchase.enums

enum class PurchasePageIntents {
    Home,
    Maps,
    LiveLocator,
    DownloadRegions,
    Stages,
    MeasurementTool,
    PrintMaps;

    /**
     * A new entry must be added to all three when blocks. The compiler flags a miss here or in
     * getTitle, but not in fromString, whose else branch would throw for the new name.
     */
    fun toPrettyString(): String {
        return when (this) {
            Home -> "Home"
            Maps -> "Maps"
            LiveLocator -> "Live Locator"
            DownloadRegions -> "Download Regions"
            Stages -> "Stages"
            MeasurementTool -> "Measurement Tool"
            PrintMaps -> "Print Maps"

        }
    }

    /**
     * Headlines are hard-coded English strings, not string resources, so they are not localized.
     */
    fun getTitle(): String {
        return when (this) {
            Home -> "Try the ultimate hiking toolkit for free"
            Maps -> "Unlimited access to the worlds best digital maps"
            LiveLocator -> "Share your progress with HiiKER Live Locator"
            DownloadRegions -> "Download a map regions and be covered for all routes"
            Stages -> "Get a stage by stage breakdown of the trail"
            MeasurementTool -> "See what’s up ahead with the quick measurement tool"
            PrintMaps -> "Print high quality A4 maps for this trail"
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive. "Live Locator" gives LiveLocator, but the entry
         * name "LiveLocator" or "live locator" reaches the throw.
         */
        fun fromString(type: String): PurchasePageIntents {
            return when (type) {
                "Home" ->  Home
                "Maps" ->  Maps
                "Live Locator" ->  LiveLocator
                "Download Regions" ->  DownloadRegions
                "Stages" ->  Stages
                "Measurement Tool" ->  MeasurementTool
                "Print Maps" ->  PrintMaps
                else -> {
                    throw IllegalArgumentException("Invalid PurchasePageIntents type: $type")
                }
            }
        }
    }
}
