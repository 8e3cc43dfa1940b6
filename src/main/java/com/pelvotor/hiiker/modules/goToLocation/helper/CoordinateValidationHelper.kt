/*
 * Checks a typed location string against the format of the selected grid reference type and throws
 * an Exception whose message is a localised string from the app resources when it doesn't fit.
 * Input is split on single spaces, so doubled or leading spaces create empty parts that fail the
 * checks. Returning normally means the text passed; nothing is parsed or returned for later use.
 */
package com.pelvotor.hiiker.modules.goToLocation.helper

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.containsOnlyLetters
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class CoordinateValidationHelper {

    companion object {
        /**
         * Dispatches on the grid type; each branch throws on the first rule broken.
         */
        fun validate(preference: GridRef, refOrLon: String) {

            when (preference) {
                GridRef.GbGrid -> {
                    validateGbGrid(refOrLon)
                }

                GridRef.IeGrid -> {
                    validateIeGrid(refOrLon)
                }

                GridRef.LatLon -> {
                    // Only parsability is tested, so "52.1 -1.3" passes, as does any other pair of
                    // numbers, whatever its size.
                    val split = refOrLon.split(" ")
                    if (split.size != 2) {
                        throw Exception(hApplication.getString(R.string.must_follow_the_format_of_a_latitude_space_longitude_example_68_9217_45_9044))
                    }
                    if (split[0].toDoubleOrNull() == null ||
                        split[1].toDoubleOrNull() == null) {
                        throw Exception(hApplication.getString(R.string.must_follow_the_format_of_a_latitude_space_longitude_example_68_9217_45_9044))
                    }
                }
                GridRef.NzGrid -> {
                    // Only the count of parts is checked for this grid, so "abc def" passes.
                    val split = refOrLon.split(" ")
                    if (split.size != 2) {
                        throw Exception(hApplication.getString(R.string.must_follow_the_format_of_a_easting_space_northing_example_125456_789101))
                    }
                }
            }
        }

        private fun validateIeGrid(refOrLon: String) {
            val split = refOrLon.split(" ")
            // The letter check runs before the count check, so "12 34 56" is reported as a bad
            // first letter rather than a bad format.
            if (!split[0].containsOnlyLetters()) {
                throw Exception(hApplication.getString(R.string.first_character_must_be_a_letter_example_n_1254_9647))
            }
            if (split.size != 3) {
                throw Exception(hApplication.getString(R.string.must_follow_the_format_of_a_easting_space_northing_example_125456_789101))
            }
            if (split[1].toIntOrNull() == null) {
                throw Exception(hApplication.getString(R.string.easting_value_must_contain_only_numbers_example_n_1234_5678))
            }
            if (split[2].toIntOrNull() == null) {
                throw Exception(hApplication.getString(R.string.northing_value_must_contain_only_numbers_example_n_1234_5678))
            }
        }

        private fun validateGbGrid(refOrLon: String) {
            val split = refOrLon.split(" ")
            if (split.size != 3) {
                throw Exception(hApplication.getString(R.string.must_follow_this_format_two_letter_reference_space_easting_space_northing_example_nn_166_712))
            }
            val firstString = split[0]
            // For example "NN 166 712" passes, while "N 166 712" fails here with the message
            // prefixed by N.
            if (firstString.length != 2) {
                throw Exception(firstString + hApplication.getString(R.string.is_not_valid_grid_ref_letters_it_should_contain_2_characters_exactly))
            }
            if (!firstString.containsOnlyLetters()) {
                throw Exception(firstString + hApplication.getString(R.string.is_not_valid_grid_ref_letters_first_reference_should_only_contain_letters_example_nn))
            }
            val secondString = split[1]
            // toIntOrNull accepts a leading sign, so "-166" is taken as a valid easting.
            if (secondString.toIntOrNull() == null) {
                throw Exception(secondString + hApplication.getString(R.string.is_not_a_valid_easting))
            }
            val thirdString = split[2]
            if (thirdString.toIntOrNull() == null) {
                throw Exception(thirdString + hApplication.getString(R.string.is_not_a_valid_northing))
            }
        }
    }
}
