/*
 * Four mutable flags, each false until set, record which loading steps of the trail overview map
 * have finished.
 */
package com.pelvotor.hiiker.model.ViewModels

data class TrailOverviewMapLifeCycleEventData (
    var didFinishLoadingPolyline: Boolean = false,
    var didFinishLoadingMapAndStages: Boolean = false,
    var didFinishLoadingPolylineAndMap: Boolean = false,
    var didFinishLoadingFavs: Boolean = false

)
