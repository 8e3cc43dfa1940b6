package com.pelvotor.hiiker.modules.recording.helper

/**
 * Marker type with no methods, used to type TrackerHelper's weak delegate reference.
 */
interface TrackerHelperDelegate
