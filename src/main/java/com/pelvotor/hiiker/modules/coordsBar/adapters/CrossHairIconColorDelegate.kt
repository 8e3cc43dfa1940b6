/*
 * Callback fired after a tapped crosshair colour has been saved.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

interface CrossHairIconColorDelegate {
  abstract fun selectCrossHairIconColor()
}
