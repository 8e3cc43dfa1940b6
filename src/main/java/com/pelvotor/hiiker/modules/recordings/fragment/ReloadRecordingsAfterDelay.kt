/*
 * Waits ten seconds, then has the fragment clear and reload recordings.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import kotlinx.coroutines.delay

suspend fun reloadRecordingsAfterDelay(fragment: RecordingsFragment) {
    delay(10000L)
    fragment.clearAndGetRecordings()
}
