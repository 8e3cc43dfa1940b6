/*
 * Callbacks for the photo list: the add-photo slot, or a tapped photo with its position.
 */
package com.pelvotor.hiiker.adapters

interface TrailPhotosAdapterDelegate {
    fun addPhoto()
    fun trailPhotosAdapterImageTapped(photo: String, position : Int)
}
