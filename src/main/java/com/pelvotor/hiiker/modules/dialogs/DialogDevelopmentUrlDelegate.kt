/*
 * Receives the non-empty URL text that DialogDevelopmentUrl submits on OK.
 */
package com.pelvotor.hiiker.modules.dialogs

interface DialogDevelopmentUrlDelegate {
    fun setDevelopmentUrl(url: String)
}
