/*
 * Maps each list cell kind to integer view types and layout resources for two screens. toInt and
 * toLayout give every kind its own type, although both no-results kinds share one layout. The
 * FavListActivity variants collapse the kinds into three types. The companion object converts view
 * types back into kinds.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class FavMapListCellType {
    standard, button, empty, loading, no_results, no_results_trails, doubleButton;

    /**
     * Each kind gets a distinct value, which fromInt needs in order to reverse the mapping
     * uniquely.
     */
    fun toInt(): Int {
        return when (this) {
            standard -> 0
            button -> 1
            empty -> 2
            loading -> 3
            no_results -> 4
            no_results_trails -> 5
            doubleButton -> 6
        }
    }

    /**
     * Only button (0) and loading (1) keep their own type; every other kind shares 2, which
     * matches the shared fav_list_stage layout.
     */
    fun toIntForFavListActivity(): Int {
        return when (this) {
            standard -> 2
            button -> 0
            empty -> 2
            loading -> 1
            no_results -> 2
            no_results_trails -> 2
            doubleButton -> 2
        }
    }

    fun toLayout(): Int {
        return when (this) {
            standard -> R.layout.fav_map_list_standard_cell
            button -> R.layout.fav_map_list_button_cell
            empty -> R.layout.fav_map_list_empty_cell
            loading -> R.layout.fav_map_list_loading_cell
            no_results -> R.layout.fav_map_list_no_result
            no_results_trails -> R.layout.fav_map_list_no_result
            doubleButton -> R.layout.fav_map_list_buttons_cell
        }
    }
    fun toLayoutForFavListActivity(): Int {
        return when (this) {
            standard -> R.layout.fav_list_stage
            button -> R.layout.fav_list_header
            empty -> R.layout.fav_list_stage
            loading -> R.layout.fav_list_print_progress
            no_results -> R.layout.fav_list_stage
            no_results_trails -> R.layout.fav_list_stage
            doubleButton -> R.layout.fav_list_stage
        }
    }
    companion object {
        /**
         * Throws IllegalStateException for any number outside 0 to 6.
         */
        fun fromInt(number: Int): FavMapListCellType {
            return values().firstOrNull { it.toInt() == number }
                    ?: throw IllegalStateException("Could not find cell type")
        }

        /**
         * This is not an exact inverse: 2 or any unknown number comes back as standard, so the
         * empty and no-results kinds do not round-trip.
         */
        fun fromIntForFavListActivity(number: Int): FavMapListCellType {
            return when (number) {
                button.toIntForFavListActivity() -> button
                loading.toIntForFavListActivity() -> loading
                else -> standard
            }
        }
    }
}
