/*
 * Callbacks from OverviewImagesAdapter for image taps and map-overlay taps.
 */
package com.pelvotor.hiiker.common.adapters

interface OverviewImagesAdapterDelegate {
    fun imagesAdapterImageTapped(photo: String, position: Int)
    fun imagesAdapterViewMapTapped()
}
