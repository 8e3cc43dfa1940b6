/*
 * Groups the three files of one offline map so they are deleted together.
 */
package com.pelvotor.hiiker.model

import java.io.File

data class OfflineMapObject(
    val osm: File,
    val contours: File,
    val hillShading: File
) {
    fun delete() {
        osm.delete()
        contours.delete()
        hillShading.delete()
    }
}
