package com.pelvotor.hiiker.modules.mainActivity

import android.app.Application

/**
 * The application under the package some files import it from; the same value as
 * activity.hApplication.
 */
var hApplication: Application
    get() = com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
    set(value) {
        // Writing here sets the activity package's value, so both names always read the same
        // application.
        com.pelvotor.hiiker.modules.mainActivity.activity.hApplication = value
    }
