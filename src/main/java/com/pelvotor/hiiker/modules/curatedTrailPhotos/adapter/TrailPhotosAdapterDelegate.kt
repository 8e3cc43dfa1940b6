/*
 * Receives add-photo requests and photo taps from the trail photo list.
 */
package com.pelvotor.hiiker.modules.curatedTrailPhotos.adapter

interface TrailPhotosAdapterDelegate {

    fun addPhoto()
    fun trailPhotosAdapterImageTapped(photo: String, position: Int)
}
