/*
 * Builds a planned-trail creation mutation from a locally stored plan and its photos, sends it
 * through the shared Apollo client, and reports the outcome through two LiveData fields.
 * uploadPlanToServer gathers the plan, its image rows and its map features on the calling thread,
 * then hands the mutation to uploadPlan, which runs in viewModelScope. On success the
 * server-assigned id is written back to the local plan row and success becomes true. Otherwise
 * error receives the first GraphQL error message or the thrown exception's text. Both fields are
 * set on the main thread, so observers can read them directly.
 */
package com.pelvotor.hiiker.modules.pendingData.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.CreatePtv2PlannedTrailMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.extensions.toLineStringAttributes
import com.pelvotor.hiiker.extensions.toMarkerAttributes
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.type.CreatePtv2PlannedTrailInput
import com.pelvotor.hiiker.type.ImageAttributes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanPendingDataViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to true only after the server id has been stored locally; nothing here ever sets it to
     * false.
     */
    var success: MutableLiveData<Boolean> = MutableLiveData()
    var error: MutableLiveData<String> = MutableLiveData()

    fun uploadPlanToServer(planModel: PlannerV2Model) {
        val plannerRepository = PlannerV2Repository(hApplication)
        // The same id goes into the plan input and into each image's parent id, which links them
        // on the server.
        val planClientId = planModel.clientId ?: RandomStringGenerator.generateRandomString()
        // This DAO read is synchronous, so it runs on the caller's thread before any coroutine
        // starts.
        val imagesOfPendingPlan = plannerRepository.imagesDAO.getAllPhotosSync(planModel.id)
        val imagesOfPendingPlanAttributes =
            imagesOfPendingPlan.map {
                // Every image names the plan's client id as its parent and is marked "planned",
                // as PlanSyncService sends a plan's images.
                ImageAttributes(
                    parentClientId = Optional.present(planClientId),
                    firebaseImageReference = Optional.present(it.imageId),
                    imageableType = Optional.present("planned")
                )
            }

        // When this is null, markers and line strings are still sent as present values holding
        // null, not left absent.
        val featureCollection = planModel.toFeatureCollection()
        val newPlan = CreatePtv2PlannedTrailInput(
            clientId = Optional.present(planClientId),
            title = Optional.present(planModel.name),
            public = Optional.present(planModel.isPublic),
            description = Optional.present(planModel.description),
            plannedToHikeOn = Optional.present(planModel.plannedToHikeOn),
            markersAttributes = Optional.present(featureCollection?.let { GeoJson.from(it.toJson()) }?.toMarkerAttributes()),
            lineStringsAttributes = Optional.present(featureCollection?.let { GeoJson.from(it.toJson()) }?.toLineStringAttributes()),
            imagesAttributes = Optional.present(imagesOfPendingPlanAttributes)
        )

        uploadPlan(planModel, CreatePtv2PlannedTrailMutation(plannedTrail = newPlan))
    }

    private fun uploadPlan(planModel: PlannerV2Model, plan: CreatePtv2PlannedTrailMutation) {
        viewModelScope.launch {
            try {
                // doNotStore(true) keeps the response out of Apollo's normalized cache.
                Apollo.apolloClient(hApplication).mutation(plan)
                    .doNotStore(true)
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors()) {
                            val planRepository = PlannerV2Repository(hApplication)
                            // If data or id were null, the !! would throw, and the catch below
                            // would turn that into an error message.
                            val serverPlanId = response.data!!.createPtv2PlannedTrail.id!!
                            planRepository.plannerDao.updatePlannerServerIdAtById(
                                planModel.id,
                                serverPlanId
                            )

                            // LiveData.value may only be assigned on the main thread, hence the
                            // switch from the collecting context.
                            withContext(Dispatchers.Main) {
                                success.value = true
                            }
                        } else {
                            val err = response.errors
                            withContext(Dispatchers.Main){
                                // Only the first error's message is reported, even when the server
                                // returns several.
                                error.value = err?.first()?.message
                            }
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main){
                    // Reports the exception's cause when there is one; otherwise the exception's
                    // own message or description.
                    error.value = e.cause?.toString() ?: e.message ?: e.toString()
                }
            }
        }
    }
}
