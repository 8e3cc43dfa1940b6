/*
 * Holds waypoint database writes back while WaypointsSyncService reports a sync in progress, and
 * runs them once that sync ends. A call made during a sync puts its operation in a shared
 * thread-safe queue and starts a coroutine that polls the sync flag once a second. When the flag
 * clears, a separate drain job empties the queue and sends each operation to the repository. When
 * no sync is running, the batch insert runs at once on the caller's thread. The two job fields let
 * each stage see whether the other is already running.
 */
package com.pelvotor.hiiker.modules.waypoints.managers

import android.util.Log

import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton manager that queues waypoint database operations when sync service is active
 * and automatically processes them when sync completes
 */
object WaypointQueueManager {
    private const val TAG = "WaypointQueueManager"
    
    /**
     * Keeps operations in arrival order, and lets callers offer new ones while the drain job polls
     * on another thread.
     */
    private val pendingOperations = ConcurrentLinkedQueue<WaypointOperation>()
    /**
     * Built when this object is first touched, so hApplication must already be set by then.
     */
    private val waypointsRepository = WaypointsRepository(hApplication)
    private var monitoringJob: Job? = null
    private var processingJob: Job? = null
    
    /**
     * Each subclass holds the data for one repository call; where a callback exists, it receives
     * the id that the repository returned.
     */
    sealed class WaypointOperation {
        data class InsertWaypoint(val waypoint: Waypoint, val callback: ((Long) -> Unit)? = null) : WaypointOperation()
        data class InsertGroup(val group: WaypointGroup, val callback: ((Long) -> Unit)? = null) : WaypointOperation()
        data class BatchInsertWaypoints(val group: WaypointGroup, val waypoints: List<Waypoint>, val callback: ((Long) -> Unit)? = null) : WaypointOperation()
        data class AddWaypointToGroup(val waypointId: Long, val groupId: Long) : WaypointOperation()
        data class InsertImage(val image: com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages) : WaypointOperation()
        data class DeleteWaypoint(val waypoint: Waypoint) : WaypointOperation()
        data class UpdateWaypoint(val waypoint: Waypoint) : WaypointOperation()
    }
    
    /**
     * Queue a batch waypoint insertion operation (group + waypoints) if sync is in progress, otherwise execute immediately
     */
    fun queueBatchWaypointInsertion(group: WaypointGroup, waypoints: List<Waypoint>, callback: ((Long) -> Unit)? = null): Long {
        // Returns -2 when the operation is deferred, and the real group id when it runs at once,
        // so a caller that gets -2 must wait for the callback.
        return if (WaypointsSyncService.isSyncInProgress) {
            Log.d(TAG, "Sync in progress, queueing batch waypoint insertion")
            pendingOperations.offer(WaypointOperation.BatchInsertWaypoints(group, waypoints, callback))
            
            // A null job does not compare equal to true, so the first queued call always starts a
            // monitor.
            if (monitoringJob?.isActive != true) {
                startSyncMonitoring()
            }
            -2L // Special return value indicating queued operation
        } else {
            processBatchInsert(group, waypoints, callback)
        }
    }
    
    /**
     * If the group insert returns 0 or less, no waypoint is written. A waypoint is linked only
     * when its own insert returns a positive id.
     */
    private fun processBatchInsert(group: WaypointGroup, waypoints: List<Waypoint>, callback: ((Long) -> Unit)? = null): Long {
        // Insert group first
        val groupId = waypointsRepository.insertNewGroup(group)
        
        if (groupId > 0) {
            // Insert each waypoint and link to group
            waypoints.forEach { waypoint ->
                val waypointId = waypointsRepository.insertNewWaypoint(waypoint)
                if (waypointId > 0) {
                    // Link waypoint to group
                    waypointsRepository.addWaypointToGroup(waypointId, groupId)
                }
            }
        }
        
        // Called with groupId even when the group insert failed, so callbacks must check for a
        // value of 0 or less. It runs on whatever thread called this method.
        callback?.invoke(groupId)
        return groupId
    }
    
    private fun startSyncMonitoring() {
        // Cancels any earlier monitor so that two pollers never drain the queue at once.
        monitoringJob?.cancel()
        
        monitoringJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                // The wait comes before the first check, so queued work runs at least one second
                // after it was queued.
                delay(1000) // Check every second
                if (!WaypointsSyncService.isSyncInProgress) {
                    // Sync completed, process queued operations
                    if (pendingOperations.isNotEmpty()) {
                        Log.d(TAG, "Sync completed, processing ${pendingOperations.size} queued operations")
                        processQueue()
                    }
                    // Stops once the flag clears, even with nothing queued. A later queued call
                    // starts a new monitor.
                    break
                }
            }
            Log.d(TAG, "Stopping sync monitoring - sync completed")
        }
    }
    
    private fun processQueue() {
        // A drain already running watches the sync again for anything queued meanwhile once it
        // finishes, so a second processing job is not started.
        if (processingJob?.isActive == true) {
            Log.d(TAG, "Already processing queue")
            return
        }
        
        processingJob = CoroutineScope(Dispatchers.IO).launch {
            // Items are moved out of the queue first, so operations offered while this list runs
            // stay queued for the next round.
            val operationsToProcess = mutableListOf<WaypointOperation>()
            
            // Drain the queue
            while (pendingOperations.isNotEmpty()) {
                // poll can still return null if the queue became empty after the check, so the
                // result is null-checked.
                pendingOperations.poll()?.let { operation ->
                    operationsToProcess.add(operation)
                }
            }
            
            Log.d(TAG, "Processing ${operationsToProcess.size} queued waypoint operations")
            
            // Process operations in the background
            operationsToProcess.forEach { operation ->
                try {
                    // Each operation has its own try, so one failure is logged and the rest still
                    // run.
                    when (operation) {
                        is WaypointOperation.InsertWaypoint -> {
                            val result = waypointsRepository.insertNewWaypoint(operation.waypoint)
                            // Callbacks for single inserts are moved to the main thread. The batch
                            // callback instead runs on this IO thread, inside processBatchInsert.
                            withContext(Dispatchers.Main) {
                                operation.callback?.invoke(result)
                            }
                        }
                        is WaypointOperation.BatchInsertWaypoints -> {
                            processBatchInsert(operation.group, operation.waypoints, operation.callback)
                        }
                        is WaypointOperation.InsertGroup -> {
                            val result = waypointsRepository.insertNewGroup(operation.group)
                            withContext(Dispatchers.Main) {
                                operation.callback?.invoke(result)
                            }
                        }
                        is WaypointOperation.AddWaypointToGroup -> {
                            waypointsRepository.addWaypointToGroup(operation.waypointId, operation.groupId)
                        }
                        is WaypointOperation.InsertImage -> {
                            waypointsRepository.insertNewImageForWaypoint(operation.image)
                        }
                        is WaypointOperation.DeleteWaypoint -> {
                            waypointsRepository.deleteWaypoint(operation.waypoint)
                        }
                        is WaypointOperation.UpdateWaypoint -> {
                            Log.w(TAG, "Update waypoint operation not yet implemented")
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error processing waypoint operation", e)
                }
            }
            
            Log.d(TAG, "Finished processing queued operations")
            // Clearing both jobs lets the next queued call start a fresh monitor.
            processingJob = null
            monitoringJob = null
            if (pendingOperations.isNotEmpty()) startSyncMonitoring()
        }
    }
}
