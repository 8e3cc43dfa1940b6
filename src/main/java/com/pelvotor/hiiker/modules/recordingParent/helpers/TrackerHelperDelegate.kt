/*
 * Marker interface with no members; TrackerHelper only keeps it weakly.
 */
package com.pelvotor.hiiker.modules.recordingParent.helpers

interface TrackerHelperDelegate
