/*
 * Downloads a trail's zip from the web API, unpacks it into a per-trail directory under the app's
 * files directory and returns that directory. downloadWithDialog runs the work on the IO
 * dispatcher behind a progress dialog and reports through a completion callback. download runs all
 * work under one mutex, and downloadNow returns files already on disk at once, refreshing them in
 * a separate coroutine when they are older than updatedAt. A fetch writes trail-zips/<id>.zip,
 * unpacks it flat into a temp directory, then copies the files over the trail directory. The
 * shared isCancelled flag, set by the dialog's cancel action, stops the later result report.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.HiikerWebAPI
import com.pelvotor.hiiker.common.api.OnAttachmentDownloadListener
import com.pelvotor.hiiker.modules.dialogs.DialogProgress
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Date
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class TrailZipFileDownloader {

    companion object {
        /**
         * One flag for every call. Each downloadWithDialog resets it, cancel sets it, and only
         * handleCompletion reads it, so handleError still reports after a cancel.
         */
        private var isCancelled = false

        fun downloadWithDialog(
            trailId: String,
            updatedAt: Date?,
            fragment: WeakReference<Fragment>,
            completion: (File?, String?) -> Unit
        ) {
            isCancelled = false
            // When the fragment is already gone, completion is called at once with an error and
            // nothing is launched.
            val activeFragment = fragment.get() ?: return completion(null, "Fragment is null")
            val context = activeFragment.requireContext()
            val lifecycleOwner = activeFragment.viewLifecycleOwner

            // The coroutine is tied to the fragment's view lifecycle, so it is cancelled when that
            // view is destroyed.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Cancel reports "cancelled" straight away but does not stop the download. The
                // flag keeps handleCompletion from reporting a second result.
                val dialog = DialogProgress(context) {
                    isCancelled = true
                    completion(null, "cancelled")
                }

                dialog.show()
                try {
                    val result = withContext(Dispatchers.IO) {
                        // Progress comes from the API listener, so each update is posted back to
                        // Main before it touches the dialog.
                        download(context, trailId, updatedAt) { progress ->
                            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                dialog.updateProgress(progress)
                            }
                        }
                    }
                    dialog.dismiss()
                    handleCompletion(result, completion)
                } catch (e: Throwable) {
                    dialog.dismiss()
                    handleError(e, context, completion)
                }
            }
        }

        /**
         * One download at a time: the trail map asks for a trail's files twice at once (its progress
         * dialog and its main line), and two downloads write the same zip and temp directory, so one
         * could fail and leave the map without its line. A second caller waits, then finds the files;
         * a refresh of files that are out of date takes its turn too.
         */
        private val downloading = Mutex()

        /**
         * The lock covers the whole check-and-fetch, so a waiting caller sees the files the first
         * caller wrote.
         */
        suspend fun download(context: Context, trailId: String, updatedAt: Date? = null, progress: ((Int) -> Unit)? = null): File? =
            downloading.withLock { downloadNow(context, trailId, updatedAt, progress) }

        private suspend fun downloadNow(
            context: Context,
            trailId: String,
            updatedAt: Date?,
            progress: ((Int) -> Unit)?
        ): File? {

            // getTrailFilesDir creates the directory when it is missing, so in practice the
            // emptiness test decides which branch runs.
            val trailFiles = getTrailFilesDir(context, trailId)
            if (trailFiles.exists() && trailFiles.listFiles()?.isNotEmpty() == true) {
                // Files exist, download in the background if not up-to-date
                val isUpToDate = isTrailUpToDate(trailFiles, updatedAt)
                if (!isUpToDate) {
                    // This is launched rather than called inline because Mutex is not reentrant
                    // and the current lock is still held here. It waits until this call returns
                    // and releases the lock. The progress callback is passed on, so a dialog can
                    // receive updates after this returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            downloading.withLock { downloadInBackground(context, trailId, progress) }
                        } catch (e: Exception) {
                            Log.e("TrailZipFileDownloader", "Background refresh failed: ${e.message}")
                        }
                    }
                }
                return trailFiles
            } else {
                // Files do not exist or directory is empty, download them
                try {
                    // Token or network failures land in the catch and give null. Unzip failures
                    // are caught further down and fall back to the existing directory.
                    return downloadInBackground(context, trailId, progress)
                } catch (e: Exception) {
                    Log.e("TrailZipFileDownloader", "Download failed: ${e.message}")
                    return null
                }
            }
        }

        private suspend fun downloadInBackground(
            context: Context,
            trailId: String,
            progress: ((Int) -> Unit)? = null
        ): File? {
            val trailFilesZip = File(context.filesDir, "trail-zips/$trailId.zip")
            // With no signed-in user the token is null, and an empty string is sent as the token.
            val token = FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.await()
            val api = HiikerWebAPI.create(object : OnAttachmentDownloadListener {
                override fun onAttachmentDownloadUpdate(percent: Int) { progress?.invoke(percent) }
                override fun onAttachmentDownloadedFinished() {}
                override fun onAttachmentDownloadedSuccess() {}
                override fun onAttachmentDownloadedError() {}
            })

            val response = api.downloadFile("/api/v1/trails/$trailId/zip", token?.token ?: "")
            return processDownloadedFile(response, trailFilesZip, trailId, context)
        }

        private suspend fun processDownloadedFile(
            response: Response<ResponseBody>,
            trailFilesZip: File,
            trailId: String,
            context: Context
        ): File? {
            if (!response.isSuccessful) {
                // Reading errorBody consumes it, so it can be logged only once.
                Log.e("TrailZipFileDownloader", "Error downloading file: ${response.errorBody()?.string()}")
                return null
            }

            return downloadAndUnzipFile(response, trailFilesZip, trailId, context)
        }

        private suspend fun downloadAndUnzipFile(
            response: Response<ResponseBody>,
            trailFilesZip: File,
            trailId: String,
            context: Context
        ): File? {
            // The temp directory sits beside the trail directory as <id>-temp and receives the
            // unpacked entries before anything in the trail directory changes.
            val tempDir = createTempDir(context, trailId)
            try {
                downloadZipFile(response, trailFilesZip)
                unzipFile(trailFilesZip, tempDir)
                return moveFilesToFinalDestination(tempDir, context, trailId)
            } catch (e: Exception) {
                Log.e("TrailZipFileDownloader", "Error during file processing: ${e.message}")
                tempDir.deleteRecursively()
                // getTrailFilesDir creates the directory, so this usually returns it even when it
                // is empty or holds the previous files. handleCompletion then rejects an empty
                // result.
                return getExistingTrailFiles(context, trailId)
            }
        }

        private fun createTempDir(context: Context, trailId: String): File {
            val tempDir = File(context.filesDir, "trail-zips/$trailId-temp")
            if (!tempDir.exists()) {
                tempDir.mkdir()
            }
            return tempDir
        }

        private suspend fun downloadZipFile(response: Response<ResponseBody>, trailFilesZip: File) {
            withContext(Dispatchers.IO) {
                // The zip stays on disk after unpacking, and the next fetch overwrites it. With a
                // null body nothing is written here.
                response.body()?.byteStream()?.use { inputStream ->
                    FileOutputStream(trailFilesZip).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            }

        }

        private suspend fun unzipFile(trailFilesZip: File, tempDir: File) {
            withContext(Dispatchers.IO) {
                ZipFile(trailFilesZip).use { zip ->
                    zip.entries().asSequence().forEach { entry ->
                        if (!entry.isDirectory) {
                            // Folder parts are dropped: "maps/a/line.json" becomes "line.json" in
                            // tempDir. When two entries share a base name, the later entry wins.
                            val fileName = entry.name.split("/").last()
                            val entryDestination = File(tempDir, fileName)
                            zip.getInputStream(entry).use { inputStream ->
                                FileOutputStream(entryDestination).use { outputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun moveFilesToFinalDestination(tempDir: File, context: Context, trailId: String): File {
            val trailFiles = getTrailFilesDir(context, trailId)
            // Files are copied with overwrite, not renamed, so files in the trail directory that
            // the new zip lacks are kept.
            tempDir.listFiles()?.forEach { file ->
                val destFile = File(trailFiles, file.name)
                file.copyTo(destFile, overwrite = true)
            }
            tempDir.deleteRecursively()
            // isTrailUpToDate compares this timestamp with updatedAt.
            trailFiles.setLastModified(System.currentTimeMillis())
            return trailFiles
        }

        private fun getTrailFilesDir(context: Context, trailId: String): File {
            val trailFiles = File(context.filesDir, "trail-zips/$trailId")

            // Check if the directory exists, and create it if it doesn't
            if (!trailFiles.exists() && !trailFiles.mkdirs()) { // mkdirs() creates non-existent directories in the path
                // The failure is only logged. Callers get a File that does not exist, and
                // getExistingTrailFiles turns that into null.
                Log.e("TrailZipFileDownloader", "Failed to create directory: ${trailFiles.absolutePath}")
            }

            return trailFiles // Returns the File object regardless of its existence
        }

        private fun isTrailUpToDate(trailFiles: File, updatedAt: Date?): Boolean {
            val lastModified = Date(trailFiles.lastModified())
            // Example: a directory stamped 10:00 with updatedAt 09:00 counts as current, but with
            // updatedAt 11:00 it is stale. A directory holding only one file always counts as
            // stale. With a null updatedAt only the file count matters.
            return trailFiles.exists() && (trailFiles.listFiles()?.size ?: 0) > 1 && (updatedAt == null || !lastModified.before(updatedAt))
        }

        private fun handleCompletion(
            result: File?,
            completion: (File?, String?) -> Unit
        ) {
            // A result counts as success only if the directory exists and is non-empty. After a
            // cancel nothing is reported here, because cancel already called completion.
            if (!isCancelled && result != null && result.exists() && result.listFiles()?.isNotEmpty() == true) {
                completion(result, null)
            } else if (!isCancelled) {
                completion(
                    null,
                    "Could not download trail data. Please check your internet connection and try again!"
                )
            }
        }

        private fun handleError(
            error: Throwable,
            context: Context,
            completion: (File?, String?) -> Unit
        ) {
            val message: String?
            if (error.message?.contains("unable to resolve host", true) == true) {
                message = context.getString(R.string.network_error_zip)
            } else {
                message = error.message
            }
            completion(null, message)
        }

        private fun getExistingTrailFiles(context: Context, trailId: String): File? {
            val trailFiles = getTrailFilesDir(context, trailId)
            // Null only when the directory could not be created.
            return if (trailFiles.exists()) trailFiles else null
        }

    }

}
