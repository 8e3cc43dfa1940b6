/*
 * Checks a typed coordinate string against the format of the selected grid system and throws an
 * Exception with a user-facing message at the first rule it breaks. Returning normally means the
 * input passed. The input is split on single spaces. validate dispatches on the preference: the
 * two letter-prefixed grids go to private helpers, while the NZ and lat/lon cases are checked
 * inline. Only the number of parts, the letters and numeric parsing are tested, not value ranges.
 */
package com.pelvotor.hiiker.modules.searchLocation.helper

import com.pelvotor.hiiker.extensions.containsOnlyLetters
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef

class CoordinateValidationHelper {
    companion object {

        fun validate(preference: GridRef, refOrLon: String) {
            when (preference) {
                GridRef.GbGrid -> validateGbGrid(refOrLon)
                GridRef.IeGrid -> validateIeGrid(refOrLon)
                GridRef.NzGrid -> {
                    // Only the part count is checked here, so any two space-separated words pass.
                    val containersEasNor: List<String> = refOrLon.split(" ")
                    if (containersEasNor.size != 2) {
                        throw Exception("Must follow the format of a  easting, space, northing. Example 125456 789101")
                    }
                }
                GridRef.LatLon -> {
                    val latLon = refOrLon.split(" ")
                    if (latLon.size != 2) {
                        throw Exception("Must follow the format of a  Latitude, space, Longitude. Example -68.9217 45.9044")
                    }
                    if (latLon[0].toDoubleOrNull() == null || latLon[1].toDoubleOrNull() == null) {
                        throw Exception("Must follow the format of a  Latitude, space, Longitude. Example -68.9217 45.9044")
                    }
                }
            }
        }

        private fun validateIeGrid(refOrLon: String) {
            // Splitting on one space means doubled spaces create empty parts. For example, "N
            // 1254 9647" yields four parts and fails the count check.
            val containersEasNor: List<String> = refOrLon.split(" ")

            // This runs before the count check. An input whose first part is not letters gets this
            // message even if it also has the wrong number of parts.
            if (!containsOnlyLetters(containersEasNor[0])) {
                throw Exception("First character must be a letter. Example N 1254 9647")
            }

            if (containersEasNor.size != 3) {
                throw Exception("Must follow the format of a letter, space, easting, space, northing. Example N 1254 9647")
            }

            // toIntOrNull needs a whole Int, so 1254 passes while 12.5 or 12a fails.
            if (containersEasNor[1].toIntOrNull() == null) {
                throw Exception("Easting value must contain only numbers. Example N 1234 5678")
            }

            if (containersEasNor[2].toIntOrNull() == null) {
                throw Exception("Northing value must contain only numbers. Example N 1234 5678")
            }
        }

        private fun validateGbGrid(refOrLon: String) {
            val containers: List<String> = refOrLon.split(" ")

            if (containers.size != 3) {
                throw Exception("Must follow this format: two letter reference, space, easting, space, northing. Example: NN 166 712")
            }

            // "NN" passes both checks below, while "N" fails on length before its letters are
            // examined.
            val letGridRef: String = containers[0]

            if (letGridRef.length != 2) {
                throw Exception("$letGridRef is not valid grid ref letters. It should contain 2 characters exactly.")
            }

            if (!containsOnlyLetters(letGridRef)) {
                throw Exception("$letGridRef is not valid grid ref letters. First reference should only contain letters. Example NN")
            }

            val eas: String = containers[1]
            // Only Int parsing is required, so the digit count is free: both 166 and 16600 pass.
            if (eas.toIntOrNull() == null) {
                throw Exception("$eas is not a valid easting.")
            }

            val nor: String = containers[2]
            if (nor.toIntOrNull() == null) {
                throw Exception("$nor is not a valid northing.")
            }
        }
    }
}
