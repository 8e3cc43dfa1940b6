/*
 * Reports a tapped unit row: its preference text and its position.
 */
package com.pelvotor.hiiker.modules.settings.adapter

interface UnitsAdapterDelegate {
    fun unitsAdapter(itemClicked: String, position: Int)
}
