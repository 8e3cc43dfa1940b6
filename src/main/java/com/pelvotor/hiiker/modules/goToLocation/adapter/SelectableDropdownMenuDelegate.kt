/*
 * Callback a host implements to receive the GridRef picked in the dropdown.
 */
package com.pelvotor.hiiker.modules.goToLocation.adapter

import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef

interface SelectableDropdownMenuDelegate {
    fun itemSelected(gridRef: GridRef)

}
