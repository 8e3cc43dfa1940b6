/*
 * Receives the tapped image string and its adapter position.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.adapter

interface FeatureImagesAdapterDelegate {
    fun onImageClick(image: String, position: Int)
}
