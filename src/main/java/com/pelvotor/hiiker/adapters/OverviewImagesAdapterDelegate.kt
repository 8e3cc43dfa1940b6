/*
 * Callbacks for map-entry taps and for taps on individual photos.
 */
package com.pelvotor.hiiker.adapters

interface OverviewImagesAdapterDelegate {
    fun imagesAdapterViewMapTapped()
    fun imagesAdapterImageTapped(photo: String, position: Int)
}
