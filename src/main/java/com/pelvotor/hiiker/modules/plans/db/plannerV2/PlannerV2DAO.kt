/*
 * Room data-access interface over planner_v2_table with one insert, reads and per-column updates
 * keyed by the row id, and deletes. Each read comes either as LiveData, which re-queries when the
 * table changes, or as a plain value returned on the calling thread in the "Sync" variants. Rows
 * are soft-deleted by setting the deleted flag, and the two non-deleted queries filter on that
 * flag unless the caller asks for every row.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlannerV2DAO {
    /**
     * With REPLACE, a row whose primary key already exists is removed and the new one inserted;
     * the returned Long is the rowid of the inserted row.
     */
    @Insert( onConflict = OnConflictStrategy.REPLACE)
    fun insert(plannerData: PlannerV2Model?): Long

    /**
     * Returns every row, soft-deleted ones included.
     */
    @get:Query("SELECT * FROM planner_v2_table")
    val allPlannerData: LiveData<MutableList<PlannerV2Model>?>

    @Query("SELECT * FROM planner_v2_table")
    fun getAllPlannedTrailsSync(): MutableList<PlannerV2Model?>?

    @Query("SELECT * FROM planner_v2_table WHERE id = :planId")
    fun getPlannerDataById(planId: Long): LiveData<PlannerV2Model?>

    /**
     * The schema puts no unique index on serverId, so several rows may match and only one comes
     * back; no match, or a null serverId (SQL NULL equals nothing), gives null.
     */
    @Query("SELECT * FROM planner_v2_table WHERE serverId = :serverId")
    fun getPlannerDataByServerIdSync(serverId: String?): PlannerV2Model?

    @Query("SELECT * FROM planner_v2_table WHERE id = :planId")
    fun getPlannerDataByIdSync(planId: Long): PlannerV2Model?

    @Query("SELECT clientId FROM planner_v2_table WHERE id = :planId")
    fun getClientIdById(planId: Long): String?

    @Query("UPDATE planner_v2_table SET serverId = :serverId WHERE id = :planId")
    fun updatePlannerServerIdAtById(planId: Long, serverId: String?)

    /**
     * Each of these updates silently changes nothing when no row has the given id.
     */
    @Query("UPDATE planner_v2_table SET clientId = :clientId WHERE id = :planId")
    fun updatePlannerClientId(planId: Long, clientId: String?)

    @Query("UPDATE planner_v2_table SET name = :name WHERE id = :planId")
    fun updatePlannerNameAtById(planId: Long, name: String?)

    @Query("UPDATE planner_v2_table SET description = :description WHERE id = :planId")
    fun updatePlannerDescriptionAtById(planId: Long, description: String?)

    @Query("UPDATE planner_v2_table SET isPublic = :isPublic WHERE id = :planId")
    fun updatePlannerIsPublicAtById(planId: Long, isPublic: Boolean)

    @Query("UPDATE planner_v2_table SET geoJsonFilePath = :filePath WHERE id = :planId")
    fun updatePlannerGeoJsonFilePathById(planId: Long, filePath: String?)

    @Query("UPDATE planner_v2_table SET plannedToHikeOn = :plannedHikeDate WHERE id = :planId")
    fun updatePlannerPlannedHikeDateAtById(planId: Long, plannedHikeDate: String?)

    @Query("DELETE FROM planner_v2_table WHERE id = :planId")
    fun deletePlannerDataById(planId: Long)

    @Query("DELETE FROM planner_v2_table")
    fun deleteAllPlannerData()

    /**
     * Soft delete: the row stays in the table and only the flag changes, so the "all" queries
     * still return it.
     */
    @Query("UPDATE planner_v2_table SET deleted = :delete WHERE id = :trailId")
    fun updatePlannerDeleteById(trailId: Long, delete: Boolean)

    /**
     * Room binds the Boolean as 1 or 0. With false the clause is deleted = 0 OR 0 = 1, so only
     * undeleted rows match; with true, 1 = 1 makes every row match.
     */
    @Query("SELECT * FROM planner_v2_table WHERE deleted = 0 OR :shouldShowAllPlannedTrails = 1")
    fun getAllNonDeletedPlannedHikes(shouldShowAllPlannedTrails: Boolean = false): LiveData<MutableList<PlannerV2Model>>
    /**
     * Same filter as above, run at once on the calling thread.
     */
    @Query("SELECT * FROM planner_v2_table WHERE deleted = 0 OR :shouldShowAllPlannedTrails = 1")
    fun getAllNonDeletedPlannedHikesSync(shouldShowAllPlannedTrails: Boolean = false): MutableList<PlannerV2Model>?
}
