/*
 * Lists the interests a user can choose, each tied to a list of trail names. fromString matches a
 * string against each entry's name and returns null when nothing matches. toTrailNameArray gives
 * the trail names for one interest, and several interests return an empty list. KEY and QUERY are
 * string constants exposed for use by other code.
 */
package com.pelvotor.hiiker.model

enum class Interest {
    NewZealand,
    Ireland,
    England,
    Wales,
    Scotland,
    TravelToEurope,
    TourduMontBlanc,
    WestHighlandWay,
    CoastToCoastWalk,
    Dublin,
    Queensland,
    NewSouthWales,
    Victoria,
    Tasmania,
    NorthernTerritory,
    SouthAustralia,
    WesternAustralia;

    companion object {
        const val KEY = "poierkjwewnfqadsfr"
        const val QUERY = "interest"

        /**
         * Scans every entry and compares it with the enum's toString, which here is the declared
         * identifier. "TourduMontBlanc" matches, but "Tour du Mont Blanc" or "ireland" give null.
         * Unlike valueOf, a miss returns null instead of throwing.
         */
        fun fromString(interestString: String): Interest? {
            for (interest in toArray()) {
                if (interest.toString() == interestString) return interest
            }
            return null
        }

        /**
         * values() builds a new array on each call, so a caller can change the result without
         * affecting later calls.
         */
        fun toArray(): Array<Interest> {
            return Interest.values()
        }
    }

    /**
     * Despite its name, this returns a List: each array is wrapped with asList, and the names keep
     * their written order. Some names repeat across interests; for example, "Overland Track"
     * appears for Queensland, NewSouthWales and Victoria.
     */
    fun toTrailNameArray(): List<String> {
        return when(this) {
            NewZealand -> arrayOf("Abel Tasman Coastal Track", "Tongariro Northern Circuit", "Aotea Track", "Te Paki Coastal Track", "Lake Waikaremoana Great Walk", "Dusky Track", "Heaphy Track", "Hollyford Track", "Kepler Track", "Milford Track", "Queen Charlotte Track", "Routeburn Track").asList()
            Ireland -> arrayOf("Wicklow Way", "Ireland Way", "Dingle Way", "Kerry Camino", "Kerry Way", "Causeway Coast Way", "Miner's Way and Historical Trail").asList()
            England -> arrayOf("Hadrian's Wall Path", "Coast to Coast Walk", "Pennine Way", "South Downs Way", "London Loop", "Cotswold Way", "Thames Path", "South West Coast Path").asList()
            Wales -> arrayOf("Beacons Way", "Glyndwr's Way", "Wales Coast Path - 3-4 Day Conwy to Caernarfon", "Wales Coast Path", "Severn Way", "Pembrokeshire Coast Path").asList()
            Scotland -> arrayOf("West Highland Way", "Great Glen Way", "Rob Roy Way", "Skye Trail", "St Cuthbert's Way", "Arran Coastal Way", "Borders Abbeys Way", "East Highland Way").asList()
            // Gives an empty list rather than null, so callers can iterate without a check.
            TravelToEurope -> emptyList()
            TourduMontBlanc -> arrayOf("Tour du Mont Blanc", "Chamonix to Zermatt", "Tour Monte Rosa", "GR 5", "Tour of Mont Thabor", "GR 50", "Tour du Vieux Chaillol", "GR 95", "GR 68", "GR70 - Stevenson Trail", "GR 40", "GR 20").asList()
            // Same names in the same order as Scotland.
            WestHighlandWay -> arrayOf("West Highland Way", "Great Glen Way", "Rob Roy Way", "Skye Trail", "St Cuthbert's Way", "Arran Coastal Way", "Borders Abbeys Way", "East Highland Way").asList()
            // England's names, with "Coast to Coast Walk" moved to the front.
            CoastToCoastWalk -> arrayOf("Coast to Coast Walk","Hadrian's Wall Path", "Pennine Way", "South Downs Way", "London Loop", "Cotswold Way", "Thames Path", "South West Coast Path").asList()
            Dublin -> arrayOf("Dublin Moutnains Way", "Bull Island and Howth Cliff Walk", "Wicklow Way", "Royal Canal Way", "Grand Canal Way", "Barrow Way").asList()
            Queensland -> arrayOf("Cooloola Great Walk", "Thorsborne Trail", "Sunshine Coast Great Walk", "Fraser Island Great Walk", "Overland Track", "The Great Ocean Walk").asList()
            NewSouthWales -> arrayOf("The Great North Walk", "Light to Light Walk", "Kedumba Valley Circuit", "Six Foot Track", "Victoria Falls and Grose Valley", "Hume and Hovell Track", "Main Range Walk", "The Great North Walk 2 Day - Hornsby to Brooklyn", "The Great North Walk 3 Day - Patonga to Somersby", "The Great North Walk 3 Day - Cowan to Wondabyne", "Overland Track", "The Great Ocean Walk").asList()
            Victoria ->  arrayOf("The Great Ocean Walk", "Australian Alps Walking Track", "Surf Coast Walk", "Grampians Peak Trail", "East Gippsland Rail Trail", "Burchell Trail", "Overland Track").asList()
            // These four entries, like TravelToEurope, have no trail names and return an empty
            // list.
            Tasmania -> emptyList()
            NorthernTerritory -> emptyList()
            SouthAustralia -> emptyList()
            WesternAustralia -> emptyList()
        }
    }
}
