package com.pelvotor.hiiker.modules.dialogs

/**
 * Where the user wants to take an image from; the dialog is already closing when either is
 * called.
 */
interface DialogSelectImagesDelegate {
    fun openCamera()
    fun openGallery()
}
