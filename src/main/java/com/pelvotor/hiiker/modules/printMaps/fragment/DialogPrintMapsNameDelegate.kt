/*
 * Receives the name chosen in DialogPrintMapsName when the user confirms printing.
 */
package com.pelvotor.hiiker.modules.printMaps.fragment

interface DialogPrintMapsNameDelegate {
    fun onPrintMapsName(name: String)
}
