/*
 * Keys TrailCompletedImageHolder objects by string and collects the bitmaps they currently hold
 * into one list.
 */
package com.pelvotor.hiiker.model.ClassModel

import android.graphics.Bitmap
import java.util.ArrayList

data class TrailCompletedImageHolderMap(
        var map: MutableMap<String, TrailCompletedImageHolder>
){
    fun toListOfBitmaps():ArrayList<Bitmap>{
        val bitmapList = arrayListOf<Bitmap>()
        // Visits every entry and adds each non-null bitmap, so holders without a bitmap are
        // skipped. The list follows the map's iteration order.
        map.mapKeys{it.value.bitmap?.let{bit-> bitmapList.add(bit)} }
        return bitmapList
    }
}
