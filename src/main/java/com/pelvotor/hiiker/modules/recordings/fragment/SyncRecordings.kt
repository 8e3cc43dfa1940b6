/*
 * Suspending wrapper that runs RecordingSyncService.sync and returns when it does.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService

suspend fun syncRecordings() {
    RecordingSyncService.sync()
}
