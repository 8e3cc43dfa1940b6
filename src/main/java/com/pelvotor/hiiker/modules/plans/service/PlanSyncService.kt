/*
 * Uploads locally stored plans to a GraphQL backend and keeps local plan rows in step with the
 * server. sync() runs one upload pass at a time behind a mutex. The pass reads every local plan
 * and sends a create mutation for each one that has no server id and is marked "PENDING". On
 * success the returned id is written back to the local row and an upload-complete broadcast is
 * sent. writePlanV2DataToLocal saves edits locally and then calls sync, updatePlanOnServerV2
 * reports the result of an update mutation as a Boolean, and deleteImagesOnFirebase queues
 * image-destroy mutations in the Realtime Database.
 */
package com.pelvotor.hiiker.modules.plans.service

import android.content.Intent
import android.util.Log
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.CreatePtv2PlannedTrailMutation
import com.pelvotor.hiiker.DestroyImageMutation
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.UpdatedPtv2PlannedTrailMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.common.logging.BetterStackLogger
import com.pelvotor.hiiker.extensions.createMutationRef
import com.pelvotor.hiiker.extensions.hiikerJSONMutation
import com.pelvotor.hiiker.extensions.toLineStringAttributes
import com.pelvotor.hiiker.extensions.toMarkerAttributes
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesEntity
import com.pelvotor.hiiker.type.CreatePtv2PlannedTrailInput
import com.pelvotor.hiiker.type.DestroyImageInput
import com.pelvotor.hiiker.type.ImageAttributes
import com.pelvotor.hiiker.type.UpdatePtv2PlannedTrailInput
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Singleton that handles uploading of offline plans to the remote server
 */

object PlanSyncService {

    /**
     * Held for a whole upload pass, so two overlapping sync calls cannot both see the same plan
     * without a serverId and create it twice on the server.
     */
    private val mutex = Mutex()


    /**
     * Callers suspend until any earlier pass finishes; kotlinx Mutex is not reentrant, so calling
     * sync from inside an upload pass would never return.
     */
    suspend fun sync() {
        mutex.withLock {
            uploadAllPlansV2()
        }
    }

    /**
     * Built once from the application context when the object is first used, and shared by every
     * method here.
     */
    val plannerRepositoryV2 = PlannerV2Repository(hApplication)



    /**
     * gets all offline generated plans from local DB and uploads it to remote server.
     */
    //----v2----

    private suspend fun uploadAllPlansV2() {
        val localPlans = plannerRepositoryV2.getAllPlannerDataSync()

        localPlans.forEach {
            // A plan that already has a serverId is skipped, and so is one whose serverId is null
            // but whose status is anything other than "PENDING".
            if (it.serverId == null && it.status == "PENDING") {
                uploadToServerV2(it)
            }
        }
    }

    private suspend fun uploadToServerV2(
        plannerModel: PlannerV2Model,
    ) {
        // Each stored image id becomes an attribute linked through the plan's clientId with
        // imageable type "planned", so the images are attached in the same create call.
        val localPlannerImagesData =
            plannerRepositoryV2.imagesDAO.getAllPhotosSync(plannerModel.id).map { it.imageId }

        val imageAttr: List<ImageAttributes?> = localPlannerImagesData.map {
            ImageAttributes(
                parentClientId = Optional.present(plannerModel.clientId),
                firebaseImageReference = Optional.present(it),
                imageableType = Optional.present("planned")
            )
        }


        // If this is null, the markers and line strings are sent as Optional.present(null), which
        // is an explicit null rather than an omitted field.
        val featureCollection = plannerModel.toFeatureCollection()

        val input = CreatePtv2PlannedTrailInput(
            title = Optional.present(plannerModel.name),
            clientId = Optional.present(plannerModel.clientId),
            public = Optional.present(plannerModel.isPublic),
            description = Optional.present(plannerModel.description),
            plannedToHikeOn = Optional.present(plannerModel.plannedToHikeOn),
            markersAttributes = Optional.present(featureCollection?.let { GeoJson.from(it.toJson()) }?.toMarkerAttributes()),
            lineStringsAttributes = Optional.present(featureCollection?.let { GeoJson.from(it.toJson()) }?.toLineStringAttributes()),
            imagesAttributes = Optional.present(imageAttr)

        )
        val mutation = CreatePtv2PlannedTrailMutation(input)
        try {
            val apolloClient = Apollo.apolloClient(hApplication)
            // doNotStore keeps the response out of Apollo's normalized cache, and each response
            // the flow emits is handled by collect.
            val response = apolloClient.mutation(mutation).doNotStore(true).toFlow()
            response.collect {
                if (!it.hasErrors()) {
                    // If data or the id is missing, the !! throws; the outer catch logs it, and
                    // the row keeps a null serverId.
                    val serverId = it.data!!.createPtv2PlannedTrail.id!!
                    plannerRepositoryV2.plannerDao.updatePlannerServerIdAtById(
                        plannerModel.id,
                        serverId
                    )
                    // Implicit broadcast so any registered receiver can refresh once a plan has
                    // its server id.
                    val intent = Intent("com.pelvotor.hiiker.ACTION_PLAN_UPLOAD_COMPLETE")
                    hApplication.sendBroadcast(intent)
                } else {
                    // Only the first GraphQL error is reported, and a null message is logged as
                    // the text "null".
                    val errorMessage = it.errors?.first()?.message
                    val type = (errorMessage).toString()
                    val userId = FirebaseAuth.getInstance().currentUser?.uid ?: "anonymous"
                    BetterStackLogger.log(
                        type, "Exception", mapOf(
                            "Screen" to "PlanSyncService",
                            "userId" to userId
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // Network and parsing failures are logged and swallowed here, so the forEach in
            // uploadAllPlansV2 goes on to the next plan.
            Log.e("plan sync", "uploadToServerV2: ", e)
        }
    }

    /**
     * Returns true only when the first response has no GraphQL errors. parentMutationId becomes
     * the parent client id of every image attribute.
     */
    suspend fun updatePlanOnServerV2(
        parentMutationId: String,
        id: String,
        name: String,
        description: String,
        featureCollection: FeatureCollection,
        isPublic: Boolean,
        imageIds: ArrayList<String>?,
        hikePlannedOn: String?,
    ): Boolean {
        // A null imageIds list is sent as an explicit null imagesAttributes, while an empty list
        // sends an empty array.
        val imageAttr: List<ImageAttributes>? = imageIds?.map {
            ImageAttributes(
                parentClientId = Optional.present(parentMutationId),
                firebaseImageReference = Optional.present(it),
                imageableType = Optional.present("planned")
            )
        }


        // plannedToHikeOn uses presentIfNotNull, so a null date leaves the field out instead of
        // clearing it; the other fields are always sent.
        val input = UpdatePtv2PlannedTrailInput(
            id = id,
            title = Optional.present(name),
            public = Optional.present(isPublic),
            description = Optional.present(description),
            markersAttributes = Optional.present(GeoJson.from(featureCollection.toJson())?.toMarkerAttributes()),
            imagesAttributes = Optional.present(imageAttr),
            plannedToHikeOn = Optional.presentIfNotNull(hikePlannedOn),
            lineStringsAttributes = Optional.present(GeoJson.from(featureCollection.toJson())?.toLineStringAttributes())
        )

        val mutation = UpdatedPtv2PlannedTrailMutation(input)

        // complete() takes effect only the first time, so the first emitted response decides the
        // result, and later calls are ignored.
        val mutationComplete = CompletableDeferred<Boolean>()

        try {
            val apolloClient = Apollo.apolloClient(hApplication)
            val response = apolloClient.mutation(mutation).doNotStore(true).toFlow()
            response.collect {
                if (it.hasErrors()) {
                    mutationComplete.complete(false)
                } else {
                    mutationComplete.complete(true)
                }
            }
        } catch (e: Throwable) {
            // Any thrown failure, such as a network error, is reported as false rather than
            // propagated.
            mutationComplete.complete(false)
        }
        return mutationComplete.await()
    }

    /**
     * Writes the edits to the local row first and only then runs sync, so an upload sees the new
     * values. Plans that already have a serverId are not sent by that pass.
     */
    suspend fun writePlanV2DataToLocal(
        planID: Long,
        featureCollection: FeatureCollection,
        title: String,
        description: String,
        isPublic: Boolean,
        imageIds: ArrayList<String>?,
        hikePlannedOn: String?,
    ) {
        imageIds?.forEach {
            plannerRepositoryV2.imagesDAO.insert(PlanImagesEntity(imageId = it, planId = planID))
        }

        // The geometry is stored as a file, and only its path goes into the database row.
        val file =
            CreateFeatureCollectionFileHelper.createFeatureCollectionFileForPlan(
                hApplication,
                featureCollection
            )
        plannerRepositoryV2.updatePlannerGeoJsonFileById(planID, file.path)
        plannerRepositoryV2.updatePlannerNameById(planID, title)
        plannerRepositoryV2.updatePlannerDescriptionById(planID, description)
        plannerRepositoryV2.updatePlannerIsPublicById(planID, isPublic)
        plannerRepositoryV2.updatePlannerPlannedToHikeOnById(planID, hikePlannedOn)
        sync()
    }


    /**
     * Does not call the server directly. Each image becomes a destroy mutation that is serialized
     * and written under a new database reference, without waiting for the write to finish.
     */
    fun deleteImagesOnFirebase(images: ArrayList<GetPtv2PlannedTrailByIdQuery.Image>) {
        images.forEach { image ->
            val mutation = DestroyImageMutation(
                DestroyImageInput(
                    id = image.id
                )
            )
            // If createMutationRef returns null, the ?. skips this image without any error.
            FirebaseDatabase.getInstance().createMutationRef()
                ?.setValue(mutation.hiikerJSONMutation("Planned"))
        }
    }

    fun getAllPlans(): List<PlannerV2Model> {
        return plannerRepositoryV2.getAllPlannerDataSync()
    }

}
