/*
 * Holds the callback for closing the full-screen trail image view.
 */
package com.pelvotor.hiiker.adapters

interface TrailImagesFullViewDelegate {
    fun closeFullScreenView()
}
