package com.pelvotor.hiiker.modules.dialogs

/**
 * Where DialogSelectImages hands the user's choice: a new photo from the camera, or one from the
 * gallery.
 */
interface DialogSelectImagesDelegate {
    /**
     * Called just before the picker closes.
     */
    fun openCamera()
    fun openGallery()
}
