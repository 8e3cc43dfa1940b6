/*
 * Room access for the cached polyline table: insert one row, delete one by id or all of them, look
 * up one row by its exact endpoint pair, and list all rows in id order.
 */
package com.pelvotor.hiiker.modules.planner.db.stored_polylines

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface StoredPolylineDAO {

    @Insert
    fun insert(storedPolylineModel: StoredPolylineModel)

    @Query("DELETE FROM stored_polyline_table WHERE id=:id")
    fun deletePlannerDataById(id: Int)

    @Query("DELETE FROM stored_polyline_table")
    fun deleteAllStoredPolylines()

    /**
     * Compares all four Doubles for exact equality, so swapped endpoints miss; returns null when
     * nothing matches.
     */
    @Query("SELECT * FROM stored_polyline_table WHERE lat1=:lat1 AND lon1=:lon1 AND lat2=:lat2 AND lon2=:lon2 LIMIT 1")
    fun getStoredPolylineDataByLatLonSync(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ) : StoredPolylineModel?

    @Query("SELECT * FROM stored_polyline_table ORDER BY id ASC")
    fun getAllStoredPolylines(): LiveData<List<StoredPolylineModel>>

    @Query("SELECT * FROM stored_polyline_table ORDER BY id ASC")
    fun getAllStoredPolylinesSync(): List<StoredPolylineModel>
}
