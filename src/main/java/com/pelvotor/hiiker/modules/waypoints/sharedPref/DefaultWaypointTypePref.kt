/*
 * Keeps the default marker type in shared preferences under one key, saving the enum constant's
 * name and reading it back as that type's serverType value.
 */
package com.pelvotor.hiiker.modules.waypoints.sharedPref

import android.app.Application
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

class DefaultWaypointTypePref {
    companion object {
        fun getDefaultWaypointType(application: Application = getHApplication()): String {
            // Falls back to other when nothing is saved, but a stored name that matches no
            // MarkerType constant makes valueOf throw.
            val string = application.getSharedPreferences().getString("DefaultWaypointTypePref", MarkerType.other.name)
            val value = MarkerType.valueOf(string ?: MarkerType.other.name)
            return value.serverType
        }

        fun saveDefaultWaypointType(waypoint: MarkerType, application: Application = getHApplication()) {
            val editor = application.getSharedPreferences().edit()
            editor.putString("DefaultWaypointTypePref", waypoint.name)
            editor.apply()
        }
    }
}
