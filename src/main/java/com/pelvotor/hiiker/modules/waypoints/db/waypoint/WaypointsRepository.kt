/*
 * Wraps one WaypointDatabase instance and its four DAOs (waypoints, images, groups and group
 * joins) as the single access path for waypoint data. Reads go straight to a DAO, while most
 * public writes first pass canWrite, which blocks them while WaypointsSyncService reports a
 * running sync. Ordinary deletes only set a deleted flag through the DAO, whereas deleteAllData
 * hard-deletes every row. deleteAllExistingDataAndUpdate ends a sync: it wipes all tables,
 * reinserts remote waypoints, then images, then groups and their joins, stores the sync time and
 * clears the in-progress flag.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import android.app.Application
import androidx.lifecycle.LiveData
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.extensions.toLocalGroups
import com.pelvotor.hiiker.extensions.toLocalWaypoints
import com.pelvotor.hiiker.extensions.toMillisecondsTime
import com.pelvotor.hiiker.modules.waypoints.adapter.Groups
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoin
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoinDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupsDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImagesDAO
import com.pelvotor.hiiker.modules.waypoints.helper.WaypointsSyncTimeStamp
import com.pelvotor.hiiker.modules.waypoints.service.WaypointPhotosSyncService
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import io.github.muddz.styleabletoast.StyleableToast

/**
 * Most write methods below check canWrite() first.
 * If a sync is in progress the write is skipped and a toast is shown.
 */
class WaypointsRepository(private val app: Application) {

    private val database: WaypointDatabase = WaypointDatabase.getInstance(app)
    private val waypointDAO = database.waypointDAO()
    private val waypointImagesDAO = database.waypointImagesDAO()
    private val waypointGroupsDAO = database.waypointGroupsDAO()
    private val waypointGroupJoinDAO = database.waypointGroupJoinDAO()

    /** Returns false and shows a toast if sync is currently running. */
    private fun canWrite(): Boolean {
        // isSyncInProgress is shared static state; within this class it is only reset, to false,
        // at the end of deleteAllExistingDataAndUpdate, so writes stay blocked until that method
        // finishes.
        if (WaypointsSyncService.isSyncInProgress) {
            StyleableToast.makeText(app, app.getString(R.string.sync_in_progress_cannot_update), R.style.toastStyle).show()
            return false
        }
        return true
    }

    fun insertNewWaypoint(waypoint: Waypoint): Long {
        // -1 is the skipped-write result, so callers must check for it before using the value as a
        // row id.
        if (!canWrite()) return -1
        return waypointDAO.insertWaypoint(waypoint)
    }

    fun getAllWaypointsAsyncByName(title: String): LiveData<List<Waypoint>>? {
        return waypointDAO.getAllWaypointsByName(title)
    }

    fun getAllWaypointsAsyncByType(type: ArrayList<String>): LiveData<List<Waypoint>>? {
        return waypointDAO.getAllWaypointsByType(type)
    }

    fun getAllWaypointsAsyncPaginated(limit: Int, offset: Int): LiveData<List<Waypoint>>? {
        return waypointDAO.getPaginatedNonDeletedWaypointsAsync(limit, offset)
    }

    fun getAllWaypointsSync(): List<Waypoint> {
        return waypointDAO.getAllWaypointsSync()
    }

    fun getAllNonDeletedWaypointsSync(): List<Waypoint> {
        return waypointDAO.getAllNonDeletedWaypointsSync()
    }

    fun getWaypointById(id: Long): Waypoint {
        return waypointDAO.getWaypointById(id)
    }

    private suspend fun updateWaypointName(id: Long, name: String) {
        waypointDAO.updateWaypointName(id, name)
    }

    private suspend fun updateDescription(id: Long, description: String) {
        waypointDAO.updateDescription(id, description)
    }

    private fun updateWaypointType(id: Long, type: String) {
        waypointDAO.updateWaypointType(id, type)
    }

    private fun updateIsPublic(id: Long, isPublic: Boolean) {
        waypointDAO.updateIsPublic(id, isPublic)
    }

    fun getImagesForWaypoint(id: Long): List<WaypointImages> {
        return waypointImagesDAO.getAllNonDeletedPhotosSync(id)
    }

    fun insertNewImageForWaypoint(waypointImages: WaypointImages) {
        if (!canWrite()) return
        waypointImagesDAO.insert(waypointImages)
    }

    /**
     * This runs its own canWrite check even though its only caller, updateWaypointDetails, has
     * already checked. Each image is inserted by a separate DAO call, and the list returned by map
     * is discarded.
     */
    private fun insertImagesForWaypoint(waypointImages: ArrayList<WaypointImages>) {
        if (!canWrite()) return
        waypointImages.map {
            waypointImagesDAO.insert(it)
        }
    }

    fun deleteWaypoint(waypoint: Waypoint) {
        if (!canWrite()) return
        // Soft delete: the row stays in the table with its deleted flag set to true.
        waypointDAO.updateDeleted(waypoint.id, true)
    }

    fun deleteImage(waypointImages: WaypointImages) {
        if (!canWrite()) return
        waypointImagesDAO.updateDeleted(waypointImages.id, true)
    }

    fun insertNewGroup(waypointGroups: WaypointGroup): Long {
        if (!canWrite()) return -1
        return waypointGroupsDAO.insertGroup(waypointGroups)
    }

    fun addWaypointToGroup(waypointId: Long, groupId: Long) {
        if (!canWrite()) return
        waypointGroupJoinDAO.insertGroupWaypointJoin(WaypointGroupJoin(waypointId, groupId))
    }

    suspend fun removeWaypointFromGroup(waypointId: Long, groupId: Long) {
        if (!canWrite()) return
        waypointGroupJoinDAO.markAssociationAsDeleted(waypointId, groupId)
    }

    /**
     * Runs one extra join query per group, so the number of queries grows with the group count.
     * Groups come only from the non-deleted query.
     */
    fun getAllNonDeletedGroupsAndWaypoints(): ArrayList<Groups> {
        val allGroups = waypointGroupsDAO.getAllGroupsSyncNonDeleted()
        val groups = ArrayList<Groups>()
        allGroups.forEach {
            groups.add(Groups(it, waypointGroupJoinDAO.getWaypointsForGroup(it.id)))
        }
        return groups
    }

    fun getAllGroupsAndWaypointsForSync(): ArrayList<Groups> {
        // Unlike the method above, this starts from every group, including those marked deleted.
        val allGroups = waypointGroupsDAO.getAllGroupsSync()
        val groups = ArrayList<Groups>()
        allGroups.forEach {
            groups.add(Groups(it, waypointGroupJoinDAO.getWaypointsForGroup(it.id)))
        }
        return groups
    }

    fun getGroupName(waypointId: Long): String {
        // Each group found through the join is loaded again by id and rendered with its toString.
        // Two groups give their two strings separated by ", ", and a waypoint with no groups gives
        // an empty string.
        return waypointGroupJoinDAO.getGroupsForWaypoint(waypointId).joinToString(", ") {
            waypointGroupsDAO.getGroupById(it.id).toString()
        }
    }

    fun getGroupsForWaypoint(waypointId: Long): List<WaypointGroup> {
        return waypointGroupJoinDAO.getGroupsForWaypoint(waypointId)
    }

    fun getAllWaypointsForGroup(groupId: Long): List<Waypoint> {
        return waypointGroupJoinDAO.getWaypointsForGroup(groupId)
    }

    fun getAllPhotos(): List<WaypointImages> {
        return waypointImagesDAO.getAllPhotoReferences()
    }

    fun getAllPhotosForWaypointSync(waypointId: Long): List<WaypointImages> {
        return waypointImagesDAO.getAllPhotosSync(waypointId)
    }

    fun getAllUnUploadedPhotos(): List<WaypointImages> {
        return waypointImagesDAO.getAllUnUploadedPhotos()
    }

    suspend fun updatePhotoDatabaseReference(id: Long, databaseReference: String) {
        waypointImagesDAO.updateDatabaseReference(id, databaseReference)
    }

    fun getAllUnUploadedWaypoints(timeStamp: Long): List<Waypoint> {
        return waypointDAO.getAllUnUploadedWaypoints( timeStamp)
    }

    fun getAllUnUploadedGroups(timeStamp: Long): List<WaypointGroup> {
        return waypointGroupsDAO.getAllUnUploadedGroups( timeStamp)
    }

    fun markGroupAsDeleted(groupId: Long) {
        if (!canWrite()) return
        waypointGroupsDAO.markGroupAsDeleted(groupId)
    }

    fun setWaypointPublic(id: Long, isPublic: Boolean) {
        if (!canWrite()) return
        // The public wrapper adds the canWrite check that the private updateIsPublic lacks.
        updateIsPublic(id, isPublic)
    }

    /* Replaces all local data with the remote sync state */
    suspend fun deleteAllExistingDataAndUpdate(data: SyncStateResolverMutation.SyncStateResolver?) : Boolean {
        // No canWrite check here, because canWrite would reject every write while the sync flag is
        // still set. Wiping first means data that is null or fails midway leaves the local tables
        // partly or fully empty.
        deleteAllData()

        // Maps each remote clientId to the row id just assigned locally, so group joins can point
        // at the new waypoint rows.
        val clientIdToLocalId = mutableMapOf<String, Long>()
        val groupIdMapping = mutableMapOf<String, Long>()
        // If data is null, both remote lists are null and nothing is inserted, yet the sync time
        // is still stored and true is returned.
        val remoteWaypoints = data?.toLocalWaypoints()

        remoteWaypoints?.forEach {
            val localId = waypointDAO.insertWaypoint(it.waypoint)
            clientIdToLocalId[it.waypoint.clientId] = localId

            it.images?.forEach { photo ->
                try{
                    /* if File is null it will go to catch block */
                    waypointImagesDAO.insert(WaypointImages(clientId = photo.clientId!!, waypointId = localId,  filePath = photo.file?.url!!,
                       createdAt = toMillisecondsTime(photo.createdAt.toString()),
                        databaseReference = photo.id,
                        updatedAt = toMillisecondsTime(photo.updatedAt.toString())))
                }catch (e :Exception){
                    e.printStackTrace()
                }

            }
        }

        val remoteGroups = data?.toLocalGroups()
        remoteGroups?.forEach {
            // createdAt and updatedAt are parsed with toString().toLong(), so they must arrive as
            // plain numbers. Unlike the image and join inserts, this step sits outside any try, so
            // a parse failure leaves the method before the sync flag is cleared.
            val groupId = waypointGroupsDAO.insertGroup(WaypointGroup(
                it.group.clientId,
                it.group.title,
                it.group.createdAt.toString().toLong(),
                it.group.id.toString(),
                updatedAt = it.group.updatedAt.toString().toLong()
            ))
            groupIdMapping[it.group.clientId] = groupId

            // Each waypoint is first looked up in this run's clientId map, and only on a miss
            // through a DAO query by clientId.
            it.waypoints?.forEach { waypoint ->
                val localWaypointId = clientIdToLocalId[waypoint.clientId]
                    ?: waypointDAO.getWaypointIdByClientId(waypoint.clientId)
                // A failing join insert is printed and skipped, so the group is still kept with
                // fewer members.
                try {
                    waypointGroupJoinDAO.insertGroupWaypointJoin(
                        WaypointGroupJoin(
                            waypointId = localWaypointId,
                            groupId = groupId
                        )
                    )
                }catch (e :Exception){
                    e.printStackTrace()
                }

            }
        }
        // Stored only after every insert, and before the flag is released, so canWrite keeps
        // blocking user edits until the new data is in place.
        WaypointsSyncTimeStamp.setTimeStampOfSync(System.currentTimeMillis())
        WaypointsSyncService.isSyncInProgress = false
        return true
    }

    /**
     * Hard delete of all rows in all four tables, with no canWrite check, so it also runs during a
     * sync.
     */
    suspend fun deleteAllData() {
        waypointDAO.deleteAll()
        waypointImagesDAO.deleteAll()
        waypointGroupsDAO.deleteAll()
        waypointGroupJoinDAO.deleteAll()
    }

    fun getWaypointByClientId(waypointClientId: String): Waypoint? {
        return waypointDAO.getWaypointByClientId(waypointClientId)
    }

    suspend fun updateWaypointDetails(
        id: Long,
        name: String,
        description: String,
        imagesToUpload: ArrayList<WaypointImages>,
        waypointType: String,
        isPublic: Boolean
    ): Waypoint? {
        // When blocked, this returns null and none of the fields below are changed.
        if (!canWrite()) return null
        updateWaypointName(id, name)
        updateDescription(id, description)
        // The new images are inserted before the photo upload starts, so the upload that follows
        // can include them.
        insertImagesForWaypoint(imagesToUpload)
        WaypointPhotosSyncService.uploadAllPhotosAsync()
        updateWaypointType(id, waypointType)
        updateIsPublic(id, isPublic)
        // Re-reads the row, so the caller gets the values as stored rather than the arguments
        // passed in.
        return getWaypointById(id)
    }
}
