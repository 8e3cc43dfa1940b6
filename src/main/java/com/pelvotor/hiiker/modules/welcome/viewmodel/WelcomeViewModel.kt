/*
 * Holds two boolean flags copied from an argument bundle and an optional DialogLoginOptions
 * reference, kept in an AndroidViewModel so they outlive configuration changes.
 */
package com.pelvotor.hiiker.modules.welcome.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

import com.pelvotor.hiiker.modules.dialogs.DialogLoginOptions

class WelcomeViewModel(application: Application) : AndroidViewModel(application) {

    var closeEnabled: Boolean = false

    var showSettings: Boolean = false

    var loginBottomSheetDialog : DialogLoginOptions? = null

    /**
     * Absent keys read as false, matching the fields' defaults.
     */
    fun getStateFromArgs(arguments: Bundle) {
        closeEnabled = arguments.getBoolean("closeEnabled")
        showSettings = arguments.getBoolean("showSettings")
    }

}
