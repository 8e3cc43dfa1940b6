/*
 * Stores the amenities chosen for each trail in shared preferences, as one comma-joined string
 * keyed by the trail id. The reader splits that string and keeps only entries that
 * MarkerType.fromString recognises. Adding and removing read the current string, change the list
 * and write the string back with apply(), so each change is read-modify-write on the same key.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.sharedPref

import android.app.Application
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

class SelectedAmenitiesForTrailPref {
    companion object {

        /**
         * Pref
         */

        fun getSelectedAmenitiesForTrail(trailId: String, application: Application = getHApplication()): List<MarkerType> {
            // A trail that has nothing stored gives null, which becomes an empty list.
            val amenitiesString = getSharedPreferences(application).getString(trailId, null)
            return getMarkersFromString(amenitiesString)
        }

        private fun getMarkersFromString(amenitiesString: String?): List<MarkerType> {
            val amenitiesStringList = amenitiesString?.split(",")

            val amenitiesList = mutableListOf<MarkerType>()
            amenitiesStringList?.forEach {
                // Entries that MarkerType.fromString returns null for are skipped silently.
                MarkerType.fromString(it)?.let { it1 ->
                    amenitiesList.add(it1)
                }
            }
            return amenitiesList
        }

        /**
         * Adding a name that is already present leaves the stored string as it was.
         */
        fun addAmenityForTrail(trailId: String, amenityToAdd: String, application: Application = getHApplication()) {
            val currentAmenitySavedForTrail = getSharedPreferences(getHApplication()).getString(trailId, null)
            val newListOfSavedAmenities = addAmenityToList(amenity = amenityToAdd, amenitiesString = currentAmenitySavedForTrail)
            getSharedPreferences(application)
                .edit()
                .putString(
                    trailId,
                    newListOfSavedAmenities
                ).apply()
        }

        fun removeAmenityForTrail(trailId: String, amenityToRemove: String) {
            val currentAmenitySavedForTrail = getSharedPreferences(getHApplication()).getString(trailId, null)
            val newListOfSavedAmenities = removeAmenityFromList(amenity = amenityToRemove, amenitiesString = currentAmenitySavedForTrail)
            getSharedPreferences(getHApplication())
                .edit()
                .putString(
                    trailId,
                    newListOfSavedAmenities
                ).apply()
        }

        /**
         * Utils
         */

        private fun addAmenityToList(amenity: String, amenitiesString: String?): String {
            // Null becomes an empty list, so adding "C" to nothing stores "C", and adding "C" to
            // "A,B" stores "A,B,C".
            val amenities = amenitiesString?.split(",")?.toMutableList() ?: mutableListOf()
            if (!amenities.contains(amenity)) {
                amenities.add(amenity)
            }
            return amenities.joinToString(",")
        }

        private fun removeAmenityFromList(amenity: String, amenitiesString: String?): String {
            val amenities = amenitiesString?.split(",")?.toMutableList() ?: mutableListOf()
                // Removes only the first exact match, so removing "A" from "A,B" leaves "B", and
                // removing a name that is absent changes nothing.
                amenities.remove(amenity)
            return amenities.joinToString(",")
        }
    }
}
