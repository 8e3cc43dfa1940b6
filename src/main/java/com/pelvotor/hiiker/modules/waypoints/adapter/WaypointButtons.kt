/*
 * A button's label and icon value; only the icon can change.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

data class WaypointButtons(val name: String, var icon: Int)
