/*
 * Callbacks a user details cell sends to the screen that hosts it.
 */
package com.pelvotor.hiiker.modules.publicUser.viewholders

interface ProfileUserDetailsDelegate {
    fun openLiveLocator(obfuscatedId: String)
    fun openProfileImage()
}
