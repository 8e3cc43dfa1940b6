/*
 * Declares callbacks for opening, purchasing, reading about, and starting or stopping observation
 * of live locator sessions.
 */
package com.pelvotor.hiiker.modules.liveLocator.delegates

interface LiveLocatorHelperDelegate {
    fun openLiveLocatorOnMap(obfuscatedId: String)
    fun showPurchasePageLiveLocator()
    fun openLiveLocatorBlog()
    fun startObservingLiveLocatorSession(obfuscatedId: String)
    fun endObservingLiveLocatorSession(obfuscatedId: String)
}
