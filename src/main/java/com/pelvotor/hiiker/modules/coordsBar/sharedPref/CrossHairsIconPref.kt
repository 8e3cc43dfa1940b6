/*
 * Stores the chosen crosshair drawable by its resource entry name, along with a colour int, in
 * shared preferences. Saving turns a resource id into its name, and reading looks that name up
 * again as a drawable in the app package, so the stored value does not depend on numeric resource
 * ids.
 */
package com.pelvotor.hiiker.modules.coordsBar.sharedPref

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class CrossHairsIconPref {
    /**
     * Both keys are built from the class's fully qualified name, so they change if the class is
     * moved or renamed.
     */
    private val iconKey = CrossHairsIconPref::class.java.name + "_icon"
    private val colorKey = CrossHairsIconPref::class.java.name + "_color"
    private val defaultIconName = "ic_crosshair_one"

    fun getCrossHairsIcon(application: Application): Int {
        val resources = application.resources
        val crossHairsIconName = application.getSharedPreferences().getString(iconKey, defaultIconName)
            val resourceId = resources.getIdentifier(crossHairsIconName, "drawable", application.packageName)
            // getIdentifier returns 0 when no drawable has the stored name, so the built-in
            // crosshair is returned instead.
            if (resourceId == 0) {
                return R.drawable.ic_crosshair_one
            }
            return resourceId
    }

    fun saveCrossHairIcon(iconResId: Int) {
        val resources = hApplication.resources
        val iconName = resources.getResourceEntryName(iconResId)
        val editor = hApplication.getSharedPreferences().edit()
        editor.putString(iconKey, iconName)
        editor.apply()
    }

    fun getCrossHairIconColor(): Int {
        return hApplication.getSharedPreferences().getInt(colorKey, R.color.background_base_dark)
    }

    fun saveCrossHairIconColor(color: Int) {
        val editor = hApplication.getSharedPreferences().edit()
        editor.putInt(colorKey, color)
        editor.apply()
    }
}
