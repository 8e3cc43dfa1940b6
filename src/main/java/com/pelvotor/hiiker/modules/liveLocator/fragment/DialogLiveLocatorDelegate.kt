/*
 * Declares callbacks for toggling live locator, showing purchase or blog pages, and opening or
 * observing a shared user's session.
 */
package com.pelvotor.hiiker.modules.liveLocator.fragment

interface DialogLiveLocatorDelegate {
    fun liveLocatorDisabled()
    fun liveLocatorEnabled()
    fun showPurchasePage()
    fun openLiveLocatorBlog()
    fun openSharedUserLiveLocator(obfuscatedId: String)
    fun startObservingSharedUserSession(obfuscatedId: String)
    fun endObservingSharedUserSession(obfuscatedId: String)
}
