/*
 * Callbacks the image adapter sends for camera and remove taps.
 */
package com.pelvotor.hiiker.adapters

interface AddImagesAdapterDelegate {
    fun addImageAddedImagesAdapter()
    fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int)
}
