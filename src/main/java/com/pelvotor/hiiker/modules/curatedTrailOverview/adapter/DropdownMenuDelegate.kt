/*
 * Callback that DropdownMenuAdapter calls with the dropdown item a user tapped.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

interface DropdownMenuDelegate {
    fun itemClicked(dropdownMenuItem: DropdownMenuItem)
}
