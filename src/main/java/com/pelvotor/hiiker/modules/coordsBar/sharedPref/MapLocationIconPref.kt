/*
 * Persists the map location icon as a drawable entry name under a key built from the class name,
 * defaulting to ic_location_icon_one. Saving turns a resource id into its entry name, and reading
 * resolves that name back to a drawable id in the app package.
 */
package com.pelvotor.hiiker.modules.coordsBar.sharedPref

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class MapLocationIconPref {
    private val iconKey = MapLocationIconPref::class.java.name + "_icon"
    private val defaultIconName = "ic_location_icon_one"

    fun getMapLocationIcon(application: Application): Int {
        val resources = application.resources
        val mapLocationIconName = application.getSharedPreferences().getString(iconKey, defaultIconName)
        val resourceId = resources.getIdentifier(
            mapLocationIconName,
            "drawable", application.packageName
        )
        // A zero id means the saved name matches no drawable, so the built-in default icon is
        // used.
        if (resourceId == 0) {
            return R.drawable.ic_location_icon_one
        }
        return resourceId
    }

    fun saveMapLocationIcon(iconResId: Int) {
        val resources = hApplication.resources
        val iconName = resources.getResourceEntryName(iconResId)
        val editor = hApplication.getSharedPreferences().edit()
        editor.putString(iconKey, iconName)
        editor.apply()
    }
}
