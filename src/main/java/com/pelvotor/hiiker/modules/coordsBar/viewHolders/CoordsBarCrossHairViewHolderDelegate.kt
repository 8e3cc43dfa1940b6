/*
 * Callback the crosshair cell's reset button invokes on its owner.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

interface CoordsBarCrossHairViewHolderDelegate {
    fun resetToDefault()
}
