/*
 * Callback a host implements to receive the tapped profile option row.
 */
package com.pelvotor.hiiker.modules.profile.adapters

import com.pelvotor.hiiker.modules.profile.models.ProfileLists

interface ProfileListsDelegate {
    fun profileListsAdapterOnOptionSelected(currentItem:ProfileLists)
}
