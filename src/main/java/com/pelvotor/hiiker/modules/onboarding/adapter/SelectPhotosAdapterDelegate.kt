package com.pelvotor.hiiker.modules.onboarding.adapter

import android.net.Uri

/**
 * Tile-tap callbacks from SelectPhotoAdapter: a photo chosen at its index, or the add-photo tile.
 */
interface SelectPhotosAdapterDelegate {
    /**
     * index is the adapter slot, 1 or more, because slot 0 never calls this.
     */
    fun onPhotoSelected(photo: Uri, index: Int)
    /**
     * Called when the add-photo tile in slot 0 is tapped.
     */
    fun onSelectPhoto()
}
