/*
 * Persists quick action settings in the app's shared preferences: the chosen icon as a drawable
 * entry name, and an on/off flag. Both keys come from this class's qualified name, and the flag
 * adds an "_active" suffix and defaults to false.
 */
package com.pelvotor.hiiker.modules.quickActions.sharedPref

import android.app.Application
import androidx.core.content.edit
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

class QuickActionsPref {
    fun getQuickActionsIcon(application: Application): Int {
        val iconName =
            application.getSharedPreferences().getString(
                QuickActionsPref::class.java.name,
                "ic_quick_action"
            )
        val iconResId = application.resources.getIdentifier(iconName, "drawable", application.packageName)
        // getIdentifier returns 0 when no drawable has the stored name, so an unknown name falls
        // back to the default icon.
        return if (iconResId != 0) {
            iconResId
        } else {
            R.drawable.ic_quick_action
        }
    }

    fun saveQuickActionsIcon(iconResId: Int, application: Application = getHApplication()) {
        // The icon is stored by name rather than by numeric ID, because resource IDs can change
        // between builds.
        val iconName = application.resources.getResourceEntryName(iconResId)
        application.getSharedPreferences().edit {
            putString(QuickActionsPref::class.java.name, iconName)
        }
    }

    fun activateQuickActions(
        active: Boolean,
        application: Application
    ) {
        application.getSharedPreferences().edit {
            putBoolean(QuickActionsPref::class.java.name + "_active", active)
        }
    }

    fun isQuickActionsActive(application: Application): Boolean {
        return application.getSharedPreferences()
            .getBoolean(QuickActionsPref::class.java.name + "_active", false)
    }
}
