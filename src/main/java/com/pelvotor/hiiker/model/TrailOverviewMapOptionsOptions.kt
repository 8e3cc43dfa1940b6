/*
 * Describes one option for a trail overview map, with its marker type and flags.
 */
package com.pelvotor.hiiker.model

data class TrailOverviewMapOptionsOptions(var title : String, var isEnabled: Boolean, var markerType: MarkerType,
                                          var typeInType : Any? =null, var isDeactivated : Boolean = false){

}
