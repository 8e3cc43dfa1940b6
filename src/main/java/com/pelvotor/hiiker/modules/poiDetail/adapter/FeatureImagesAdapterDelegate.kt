/*
 * Receives the tapped image URL and its adapter position from FeatureImagesAdapter.
 */
package com.pelvotor.hiiker.modules.poiDetail.adapter

interface FeatureImagesAdapterDelegate {
    fun onImageClick(image: String, position: Int)
}
