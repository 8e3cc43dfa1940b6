package com.pelvotor.hiiker.modules.curatedTrailReviews.adapter

/**
 * Delegate for taps on review images
 */
interface ReviewImagesAdapterDelegate {

    /**
     * Called with the tapped image URL and its index in the adapter's list.
     */
    fun reviewImagesAdapterImageTapped(photo: String, position: Int)
}
