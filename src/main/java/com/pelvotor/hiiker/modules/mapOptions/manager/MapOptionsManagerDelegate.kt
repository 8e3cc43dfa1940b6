/*
 * Actions that the map options dialog passes back to the map's owner.
 */
package com.pelvotor.hiiker.modules.mapOptions.manager

interface MapOptionsManagerDelegate {
   fun mapOptionsImportGPX()
   fun mapOptionsEditRouteInPlanner()
   fun mapOptionsReverseRoute()
   fun changeGuideRoute()
}
