/*
 * Defines the button kinds in the favourites list along with their labels and colours. toString
 * gives readable labels for eight constants and falls back to the constant name for the others,
 * such as list or save.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class FavMapListButtonCellType {
    list, save, clear, hidelist, print, show_on_map, remove_from_map, view_all, Add_All_Polylines, Remove_All_Polylines, Share, Delete;

    override fun toString(): String {
        return when (this) {
            hidelist -> "hide List"
            show_on_map -> "show markers"
            remove_from_map -> "remove markers"
            view_all -> "view all/print"
            Add_All_Polylines -> "add all trail lines"
            Remove_All_Polylines -> "remove all trail lines"
            Share -> "share"
            Delete -> "delete"
            else -> super.toString()
        }
    }

    /**
     * Returns a colour resource ID: green for view_all and Share, red for Delete, and the
     * grey-with-alpha colour for every other kind.
     */
    fun toColour(): Int {
        return when (this) {
           view_all -> R.color.system_green
           Share -> R.color.system_green
           Delete -> R.color.system_red
           else -> R.color.PaulColorsDarkDarkGreyWithAlpha
        }
    }
}
