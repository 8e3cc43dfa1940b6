package com.pelvotor.hiiker.modules.addToTrailLists.fragment

/**
 * Told when the lists sheet has removed the trail from one of the user's lists, by the list's
 * position.
 */
interface FavTrailsDialogFragmentDelegate {
    fun itemRemovedFromList(position: Int)
}
