package com.pelvotor.hiiker.modules.waypoints.adapter

/**
 * delegate which receives the events of [WaypointsDetailsImagesAdapter]
 */
interface WaypointsDetailsImagesAdapterDelegate{

    /**
     * this function will be called when user tap on any image in [WaypointsDetailsImagesAdapter]
     *
     * @param position index of image clicked
     */
    fun waypointsDetailsImagesAdapterImageClicked(position: Int)

    /**
     * this function will be called when user tap on the empty first cell showing "Add photos"
     */
    fun waypointsDetailsImagesAdapterAddPhotosClicked()

}
