/*
 * Lets a host receive a phone number passed up from the amenities dialog.
 */
package com.pelvotor.hiiker.modules.poiDetail.fragment

interface AmenitiesDialogFragmentDelegate {
    fun dialogFragmentAmenitiesPhone(phone: String)
}
