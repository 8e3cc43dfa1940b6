/*
 * Runs each cloud upload step in turn once network access is confirmed: waypoints, waypoint
 * photos, user settings, recordings, then plans. An exception from one step skips the remaining
 * ones.
 */
package com.pelvotor.hiiker.common.service

import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import com.pelvotor.hiiker.modules.waypoints.service.WaypointPhotosSyncService
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService

class RunAllSyncingService {
    companion object {
        suspend fun uploadAllPendingDataToCloud() {
            // When offline nothing runs, and WaypointsSyncService.isSyncInProgress is set to false
            // before returning.
            if (!PermissionHelper.checkNetworkAvailable()) {
                WaypointsSyncService.isSyncInProgress = false
                return
            }
            WaypointsSyncService.run()
            WaypointPhotosSyncService.startPeriodicUpload()
            SyncUserSettingsService.sync()
            RecordingSyncService.sync()
            PlanSyncService.sync()
        }
    }
}
