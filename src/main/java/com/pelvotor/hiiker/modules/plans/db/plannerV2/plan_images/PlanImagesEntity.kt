/*
 * Defines one plan_images_table row linking an image id to a plan; an id of 0 lets SQLite assign
 * the key.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plan_images_table")
data class PlanImagesEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val imageId: String,
    val planId: Long,
)
