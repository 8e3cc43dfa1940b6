/*
 * Declares a single no-argument callback, closeFullScreenView, for hosts of a full-screen image
 * view.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

interface TrailImagesFullViewDelegate {
    fun closeFullScreenView()
}
