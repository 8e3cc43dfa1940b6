/*
 * Declares two no-argument callbacks, which RecordingChildDelegate also repeats as separate
 * declarations.
 */
package com.pelvotor.hiiker.modules.recordingParent.delegates

interface RecordingBlogsDelegate {

    fun openWaypointsBlog ()

    fun openLiveLocatorBlog ()

}
