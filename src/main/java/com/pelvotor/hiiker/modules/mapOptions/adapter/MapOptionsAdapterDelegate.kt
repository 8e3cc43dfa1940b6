/*
 * Callback that receives the MapOptions entry the user tapped.
 */
package com.pelvotor.hiiker.modules.mapOptions.adapter

import com.pelvotor.hiiker.modules.mapOptions.enums.MapOptions

interface MapOptionsAdapterDelegate {
    fun mapOptionsSelected(mapOptions: MapOptions)
}
