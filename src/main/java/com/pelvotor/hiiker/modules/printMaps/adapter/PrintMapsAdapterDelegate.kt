/*
 * Callbacks the print-map list sends its host: download requests, and every checkbox change
 * through deletePrintMap with the checked state as delete.
 */
package com.pelvotor.hiiker.modules.printMaps.adapter

import com.pelvotor.hiiker.GetAllPrintMapsQuery

interface PrintMapsAdapterDelegate {
    fun downloadPrintMap(position: Int, printMaps: GetAllPrintMapsQuery.PrintMap)
    fun deletePrintMap(
        printMaps: GetAllPrintMapsQuery.PrintMap,
        delete: Boolean,
        absoluteAdapterPosition: Int,
    )
}
