package com.pelvotor.hiiker.common.singletons

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * Whether the maps are shown in 3D (terrain and sky), kept across maps and launches so each map
 * configured afterwards opens the same way.
 */
object Map3DState {
    private const val KEY = "Map3DState"

    fun is3DEnabled(): Boolean {
        // False, so maps open in 2D, until set3DEnabled(true) has been stored.
        return getHApplication().getSharedPreferences().getBoolean(KEY, false)
    }

    fun set3DEnabled(enabled: Boolean) {
        getHApplication().getSharedPreferences().edit().putBoolean(KEY, enabled).apply()
    }
}
