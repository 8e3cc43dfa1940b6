/*
 * Maps each trail collection to a fixed list of trail names, so a caller can turn a collection
 * into the names it should look up. Each case returns a new hard-coded ArrayList, with two
 * exceptions: popular first reads the stored interest preference, and recent has no list here and
 * throws. The companion's arrayOf supplies all eight cases, including recent, so code that walks
 * it and asks each case for names must handle recent separately.
 */
package com.pelvotor.hiiker.model.trail

import android.app.Application
import com.pelvotor.hiiker.model.Interest
import core.common.data.preferences.UserDefaultsRepository

enum class TrailCollectionType {
    popular,
    recent,
    camino,
    ireland,
    southWestCoastPath,
    scotland,
    alps,
    staffPicks;

    // Throws IllegalStateException for recent.
    fun toArrayOfTrailNames(application: Application): ArrayList<String> = when (this) {
        // The stored interest decides this list. A missing or empty preference falls through to
        // the same eight default names as a value that Interest.fromString cannot parse.
        popular -> {
            val userDefaults = UserDefaultsRepository(application)
            // getString falls back to an empty string when the key is absent, and the check below
            // treats that the same as a preference that was never set.
            val string = userDefaults.preferences.getString(Interest.KEY, "")
            if (string != null && string != "") {
                val selectedInterest = Interest.fromString(string)
                if (selectedInterest != null) {
                    ArrayList(selectedInterest.toTrailNameArray())
                } else {
                    arrayListOf(
                            "Tour du Mont Blanc",
                            "Laugavegur",
                            "Kungsleden North",
                            "West Highland Way",
                            "Coast to Coast Walk",
                            "Rheinsteig",
                            "Wicklow Way",
                            "GR 20")
                }
            } else {
                // These are the same names as the unparsable-interest fallback above, so edit both
                // together, or the result will depend on whether a preference exists.
                arrayListOf(
                        "Tour du Mont Blanc",
                        "Laugavegur",
                        "Kungsleden North",
                        "West Highland Way",
                        "Coast to Coast Walk",
                        "Rheinsteig",
                        "Wicklow Way",
                        "GR 20")
            }
        }
        recent -> throw IllegalStateException("Can't access recent here")
        camino -> arrayListOf(
                "Camino de Santiago France\u0301s",
                "Camino del Norte",
                "Camino Catalan",
                "Camino Aragones",
                "Camino Portugues",
                "Camino Portugues da Costa")
        ireland -> arrayListOf(
                "Bull Island and Howth Cliff Walk",
                "Wicklow Way",
                "Ireland Way",
                "Dingle Way",
                "Kerry Camino",
                "Kerry Way",
                "Causeway Coast Way",
                "Miner's Way and Historical Trail")
        southWestCoastPath -> arrayListOf(
                "South West Coast Path",
                "South West Coast Path - 4-5 Day Clovelly to Tintagel",
                "South West Coast Path - 2-3 Day Exmouth to Lyme Regis",
                "South West Coast Path - 1-2 Day Charmouth to Abbotsbury",
                "South West Coast Path - 3-5 Day Minehead to Combe Martin")
        scotland -> arrayListOf(
                "West Highland Way",
                "Great Glen Way",
                "Skye Trail",
                "Rob Roy Way",
                "John o'Groats Way",
                "Arran Coastal Way")
        alps -> arrayListOf(
                "Tour du Mont Blanc",
                "Chamonix to Zermatt",
                "Dream Path - Traumpfad - Munich to Venice",
                "Alta Via 1",
                "Alta Via 2")
        staffPicks -> arrayListOf(
                "GR 20",
                "South Downs Way",
                "Tour du Mont Blanc",
                "Dublin Mountains Way",
                "Thames Path",
                "Dartmoor Way",
                "Rheinsteig")
    }

    companion object {
        /**
         * Builds a new list on each call, in declaration order, so callers may change it freely.
         */
        fun arrayOf(): ArrayList<TrailCollectionType> {
            return arrayListOf(
                    popular,
                    recent,
                    camino,
                    ireland,
                    southWestCoastPath,
                    scotland,
                    alps,
                    staffPicks)
        }
    }
}
