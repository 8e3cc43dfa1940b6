/*
 * Declares the queries on plan_images_table, whose rows link an image id to a plan id. It offers
 * an insert, observable and blocking reads, and a delete by image id.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PlanImagesDAO {
    @Insert
    fun insert(photoReference: PlanImagesEntity)


    @Query("select * from plan_images_table")
    fun getAllPhotoReferences(): LiveData<List<PlanImagesEntity>>

    @Query("select * from plan_images_table WHERE  planId = :planId")
    fun getAllPhotoReferencesFor(planId: Long): LiveData<List<PlanImagesEntity>>


    @Query("select * from plan_images_table WHERE  planId = :planId")
    fun getAllPhotosSync(planId: Long): List<PlanImagesEntity>

    /**
     * Observers receive null when no row has this imageId, and only one row is returned when
     * several match.
     */
    @Query("select * from plan_images_table where imageId =:imageId")
    fun getPhotoByPath(imageId: String): LiveData<PlanImagesEntity?>

    @Query("delete from plan_images_table where  imageId =:imageId")
    fun deletePhotoByPath(imageId: String)
}
