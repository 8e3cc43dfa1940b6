/*
 * Callback through which a quick-start list reports which entry was tapped and at what position.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.models.QuickStartModel

interface QuickStartDelegate {
    fun quickStartItemTapped(position : Int, quickStartModel: QuickStartModel)
}
