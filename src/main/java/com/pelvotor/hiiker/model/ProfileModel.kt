/*
 * Mutable holder for a profile's name, link, bio and four optional bitmaps, empty by default.
 */
package com.pelvotor.hiiker.model

import android.graphics.Bitmap

class ProfileModel {
    var name = ""
    var url = ""
    var bio = ""
    var img_avatar: Bitmap? = null
    var img_cover: Bitmap? = null
    var img_temp_avatar: Bitmap? = null
    var img_temp_cover: Bitmap? = null
}
