/*
 * Wraps the planner DAO behind per-field update methods. The constructor's init block gets the
 * DAOs from the database instance, and every method then calls the DAO directly on the calling
 * thread. Client ids follow a set-once rule: updateClientId only fills an empty slot, and
 * removeClientId clears it.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2

import android.app.Application

import androidx.lifecycle.LiveData

import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesDAO

class PlannerV2Repository(application: Application) {
    private val database: PlannerV2Database
    /**
     * Public, so callers can reach DAO queries that this class does not wrap.
     */
    var plannerDao: PlannerV2DAO
    var imagesDAO: PlanImagesDAO
    private var allPlannerData: LiveData<List<PlannerV2Model>>

    fun getPlanByIdSync(planId: Long): PlannerV2Model? {
        return plannerDao.getPlannerDataByIdSync(planId)
    }

    /**
     * Returns the value the DAO's insert gives back, which is the new row id for a Room insert
     * returning Long.
     */
    fun insertSync(plannerModel: PlannerV2Model): Long {
        return plannerDao.insert(plannerModel)
    }

    /**
     * The !! throws if the DAO returns null, and the cast to a non-null element list is unchecked.
     */
    fun getAllPlannerDataSync(): List<PlannerV2Model> =
        plannerDao.getAllPlannedTrailsSync()!! as List<PlannerV2Model>

    /**
     * Updates the Planner name for planId
     */
    fun updatePlannerNameById(planId: Long, name: String) {
        plannerDao.updatePlannerNameAtById(planId, name)
    }

    /**
     * Updates the Planner description for planId
     */
    fun updatePlannerDescriptionById(planId: Long, description: String?) {
        plannerDao.updatePlannerDescriptionAtById(planId, description)
    }

    /**
     * Updates isPublic status for the plan with planId
     */
    fun updatePlannerIsPublicById(planId: Long, isPublic: Boolean) {
        plannerDao.updatePlannerIsPublicAtById(planId, isPublic)
    }

    /**
     * Updates planned on date
     */
    fun updatePlannerPlannedToHikeOnById(planId: Long, plannedToHikeOn: String?) {
        plannerDao.updatePlannerPlannedHikeDateAtById(planId, plannedToHikeOn)
    }


    /**
     * Updates Plan GeoJSON filepath by id
     */
    fun updatePlannerGeoJsonFileById(planId: Long, geoJsonFile: String) {
        plannerDao.updatePlannerGeoJsonFilePathById(planId, geoJsonFile)
    }

    /**
     * A stored id is never overwritten. For example, with "a" stored, updateClientId(id, "b")
     * changes nothing; removeClientId must run first.
     */
    fun updateClientId(planId: Long, clientId: String?) {
        val currentClientId = getClientId(planId)
        if (currentClientId == null) {
            plannerDao.updatePlannerClientId(planId, clientId)
        }

    }

    fun removeClientId(planId: Long) {
        plannerDao.updatePlannerClientId(planId, null)
    }

    @Suppress("RedundantNullableReturnType")
    fun getClientId(planId: Long): String? {
        return plannerDao.getClientIdById(planId)
    }

    fun deletePlanById(planId: Long) {
        plannerDao.deletePlannerDataById(planId)
    }

    /**
     * Runs on construction and assigns the properties declared without initializers, so every
     * method above has its DAOs set before use.
     */
    init {
        database = PlannerV2Database.getInstance(application)
        plannerDao = database.plannerDAO()
        imagesDAO = database.planImagesDAO()
        allPlannerData = plannerDao.allPlannerData as LiveData<List<PlannerV2Model>>
    }
}
