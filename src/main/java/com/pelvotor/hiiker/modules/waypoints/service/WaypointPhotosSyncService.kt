package com.pelvotor.hiiker.modules.waypoints.service

import android.net.Uri
import android.util.Log

import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.UploadImagesHelper
import com.pelvotor.hiiker.helpers.getByteArrayFromUri
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Periodically uploads waypoint photos (local files) that haven't been
 * uploaded yet. Uses WaypointsRepository.
 *
 * - Call [startPeriodicUpload] to upload unuploaded images every ~3 minutes.
 * - Call [uploadAllPhotosAsync] once to run a single upload pass now.
 */
object WaypointPhotosSyncService {

    private val repo = WaypointsRepository(hApplication)

    private var periodicJob: Job? = null

    /**
     * Starts a coroutine that uploads all unuploaded photos every ~3 minutes.
     * Safe to call multiple times; a previously started periodic job is cancelled.
     */
    fun startPeriodicUpload(scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)): Job {
        // Only one periodic job is tracked, so starting a new one cancels the previous one even if
        // it runs in a different scope.
        periodicJob?.cancel()
        val job = scope.launch {
            while (isActive) {
                try {
                    uploadAllPhotos()
                } catch (t: Throwable) {
                    // Logging instead of rethrowing keeps the loop alive, so one failed pass does
                    // not stop later ones.
                    Log.e("WaypointPhotosSync", "periodic upload failed", t)
                }
                // The wait comes after each pass, so the first pass starts at once; 3 * 60 * 1000
                // = 180000 ms between passes.
                delay(3 * 60 * 1000L)
            }
        }
        periodicJob = job
        return job
    }

    /**
     * Runs a single upload pass for all waypoint photos that have not been uploaded yet.
     */
    fun uploadAllPhotosAsync(scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)): Job =
        scope.launch { uploadAllPhotos() }

    /**
     * Uploads every unsynced photo and stores the returned URL in the DB.
     * Photos whose bytes can't be read are skipped.
     */
    suspend fun uploadAllPhotos() {
        withContext(Dispatchers.IO) {
            val pending = repo.getAllUnUploadedPhotos().toMutableList()
            for (photo in pending) {
                try {
                    val uri = Uri.parse(photo.filePath)
                    // A photo whose bytes can't be read keeps its unuploaded state and is tried
                    // again on the next pass.
                    val bytes = getByteArrayFromUri(hApplication, uri) ?: continue

                    // If the URI has no last path segment, the upload is named "image.jpg".
                    val imageName = uri.lastPathSegment ?: "image.jpg"
                    val contentType = hApplication.contentResolver.getType(uri) ?: "image/jpeg"
                    val client = Apollo.apolloClient(hApplication)

                    val url = UploadImagesHelper.upload(bytes, imageName, contentType, client)
                    // A null URL leaves the record unchanged, so the photo stays pending and is
                    // retried later.
                    if (url != null) {
                        repo.updatePhotoDatabaseReference(photo.id, url)
                    }
                } catch (t: Throwable) {
                    // The catch is per photo, so one failed upload doesn't stop the rest.
                    Log.e("WaypointPhotosSync", "upload failed for ${photo.id}", t)
                }
            }
        }
    }

    /**
     * Convenience: true if there are no remaining unsynced photos.
     */
    fun allPhotosUploaded(): Boolean = repo.getAllUnUploadedPhotos().isEmpty()
}
