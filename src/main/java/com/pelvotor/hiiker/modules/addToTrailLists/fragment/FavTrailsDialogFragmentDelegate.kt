package com.pelvotor.hiiker.modules.addToTrailLists.fragment

/**
 * Told by the add-to-lists dialog when the trail was taken out of a list, with the position of
 * the row that was tapped; the dialog then closes.
 */
interface FavTrailsDialogFragmentDelegate {
    fun itemRemovedFromList(position: Int)
}
