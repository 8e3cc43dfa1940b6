/*
 * Pairs a style file and optional tile source with its MapStyles constant, caching that constant's
 * source key.
 */
package com.pelvotor.hiiker.model

import java.io.File

data class MapStyle(val styleFile: File, val tileSource: File?, val type: MapStyles){
    val sourceKey = type.sourceKey()
}
