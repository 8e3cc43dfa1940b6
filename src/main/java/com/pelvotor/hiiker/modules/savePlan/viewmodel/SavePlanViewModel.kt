/*
 * Holds the save-plan screen's state and turns it into either a new locally stored plan or an
 * update of an existing one. readDataFromArguments runs first: it reads the route GeoJSON from a
 * file named in the arguments, sets the edit flags and client id, and posts argumentsRead.
 * savePlan then branches on isEdit. Both paths copy the picked images to local files on a
 * Dispatchers.Default coroutine in the MainActivity lifecycleScope, then start uploads on the main
 * thread.
 */
package com.pelvotor.hiiker.modules.savePlan.viewmodel

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.extensions.readFromFile
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavePlanViewModel(application: Application) : AndroidViewModel(application) {
    var featureCollection: FeatureCollection? = null

    /**
     * Copied from the arguments only when fromCuratedTrailEdit is true, yet editExistingPlan reads
     * it with !!, so an edit needs that flag set.
     */
    var id: String? = null

    var isCuratedTrailEdit = false

    var isEdit = false

    var plannedHikeOnDate: String? = null

    var imagesToUpload = arrayListOf<Uri>()

    var existingImages = arrayListOf<GetPtv2PlannedTrailByIdQuery.Image>()

    var imagesToDisplay = arrayListOf("")

    var clientId: String? = null

    /**
     * Read only by the edit path, which passes it to PlanSyncService.deleteImagesOnFirebase.
     */
    var imagesToDelete: ArrayList<GetPtv2PlannedTrailByIdQuery.Image> = arrayListOf()

    var argumentsRead: MutableLiveData<Boolean> = MutableLiveData()

    var saved: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Requires a non-null bundle holding "geoJson-file-path", since !! throws otherwise. Any "id"
     * key turns on edit mode. postValue lets this run off the main thread.
     */
    fun readDataFromArguments(arguments: Bundle?) {
        val filePath = File(arguments?.getString("geoJson-file-path")!!)

        if (arguments.getString("id") != null) {
            isEdit = true
        }

        val json = filePath.readFromFile()

        featureCollection = FeatureCollection.fromJson(json)

        if (arguments.getBoolean("fromCuratedTrailEdit")) {
            isCuratedTrailEdit = true
            id = arguments.getString("id")
        }

        clientId = arguments.getString("clientId")

        argumentsRead.postValue(true)
    }

    private fun saveNewPlan(
        featureCollection: FeatureCollection,
        name: String,
        isPublic: Boolean,
        imagesToUpload: ArrayList<Uri>,
        plannedHikeOnDate: String,
        description: String,
        activity: WeakReference<Activity>
    ) {

        (activity.get() as MainActivity).lifecycleScope.launch(Dispatchers.Default) {
            // A new plan is first inserted as an empty row stamped with the current time. It then
            // gets a random client id, which is read back to name its image files.
            val plannerV2Repo =
                PlannerV2Repository(hApplication)
            val id = plannerV2Repo.insertSync(
                PlannerV2Model(createdAt = Date().time)
            )
            plannerV2Repo.updateClientId(id, RandomStringGenerator.generateRandomString())

            // The client id is read back from the repository rather than reused from the generator
            // call, so the stored value is the one used for image paths.
            val clientId = plannerV2Repo.getClientId(id)!!

            // actual saving
            val imagePathsLocal = ImagesUploadService.saveImageToFile(imagesToUpload, "planned", clientId)

            // The plan content is attached to the row id returned by insertSync. Only the local
            // copies' paths are stored, not the original Uris.
            PlanSyncService.writePlanV2DataToLocal(
                id,
                featureCollection,
                name,
                description,
                isPublic,
                imagePathsLocal,
                plannedHikeOnDate
            )

            // Upload starts once the new images have been written to local files.
            withContext(Dispatchers.Main) {
                ImagesUploadService.uploadAll()
            }
        }
    }

    private fun editExistingPlan(
        activity: WeakReference<Activity>,
        geoJson: FeatureCollection,
        name: String,
        isPublic: Boolean,
        imagesToUpload: ArrayList<Uri>,
        imagesToDelete: ArrayList<GetPtv2PlannedTrailByIdQuery.Image>,
        plannedHikeOnDate: String,
        description: String,
        clientId: String
    ) {
        // removes the images the user deleted
        PlanSyncService.deleteImagesOnFirebase(imagesToDelete)

        // save
        (activity.get() as MainActivity).lifecycleScope.launch(Dispatchers.Default) {

            // The edit path reuses the plan's existing clientId, so new images join the same
            // "planned" storage as the plan's earlier ones.
            val imagesPathsLocal = ImagesUploadService.saveImageToFile(imagesToUpload, "planned", clientId)

            // The server update needs both identifiers: the clientId passed in and the id field,
            // which must already be set.
            PlanSyncService.updatePlanOnServerV2(
                clientId,
                id!!,
                name,
                description,
                geoJson,
                isPublic,
                imagesPathsLocal,
                plannedHikeOnDate
            )

            // registers an edit activity
            HiikerActivityHelper.createHiikerActivity(
                id!!,
                HiikerActivityAction.edited,
                HiikerActivityItem.plannedTrail
            )
            withContext(Dispatchers.Main) {
                // Upload starts after the save above has stored the images locally.
                ImagesUploadService.uploadAll()
                // saved is posted only by the edit path. Observers of a new-plan save never get
                // this signal.
                saved.postValue(true)
            }
        }
    }

    fun savePlan(
        activity: WeakReference<Activity>,
        name: String,
        isPublic: Boolean,
        plannedHikeOnDate: String,
        description: String
    ) {
        // For a new plan, a null featureCollection makes the save a silent no-op. The edit path
        // instead requires both featureCollection and clientId to be non-null.
        if (!isEdit) {
            this.featureCollection?.let {
                saveNewPlan(
                    it,
                    name,
                    isPublic,
                    imagesToUpload,
                    plannedHikeOnDate,
                    description,
                    activity
                )
            }
            return
        }
        editExistingPlan(
            activity,
            this.featureCollection!!,
            name,
            isPublic,
            this.imagesToUpload,
            this.imagesToDelete,
            plannedHikeOnDate,
            description,
            this.clientId!!
        )
    }
}
