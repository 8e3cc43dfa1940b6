/*
 * Callback given the GridRef the user picked from the dropdown.
 */
package com.pelvotor.hiiker.modules.searchLocation.adapter

import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef

interface SelectableDropdownMenuDelegate {
    fun itemSelected(gridRef: GridRef)
}
