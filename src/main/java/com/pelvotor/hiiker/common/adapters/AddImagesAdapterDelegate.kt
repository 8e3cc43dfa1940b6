/*
 * Receives remove and add-image requests from AddImagesAdapter's items.
 */
package com.pelvotor.hiiker.common.adapters

interface AddImagesAdapterDelegate {


    fun removeImageAddedImagesAdapter(
        pathOfImageRemoved: String,
        position: Int
    )

    fun addImageAddedImagesAdapter()
}
