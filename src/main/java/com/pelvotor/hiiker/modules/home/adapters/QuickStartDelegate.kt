/*
 * Receives quick start row taps with the row position and model.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.modules.home.models.QuickStartModel

interface QuickStartDelegate {
    fun quickStartItemTapped(position: Int, quickStartModel: QuickStartModel)
}
