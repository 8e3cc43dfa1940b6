/*
 * Callback pair a listener implements to hear scrolling up or down.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

interface OnScrollDirectionListener {
    fun onScrollUp()
    fun onScrollDown()
}
