/*
 * Gets the path and adapter position of a tapped image.
 */
package com.pelvotor.hiiker.adapters

interface ViewAddedImagesAdapterDelegate {
    fun viewImage(path: String, position: Int)

}
