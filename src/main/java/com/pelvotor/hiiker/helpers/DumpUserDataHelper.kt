/*
 * Builds a support dump of the signed-in user's local data and uploads it to Firebase Storage.
 * dumpData sets the order of work. It records the downloaded trail files into the shared
 * filesInformation string, copies every app database into the cache directory, zips those copies,
 * reads the Apollo normalized cache and then hands everything to addData. addData collects plans,
 * recordings, account and battery details into one JSONObject, with the database copies embedded
 * as Base64, writes it to a JSON file and uploads that file. When the upload succeeds or fails,
 * the database copies and the zip are deleted.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import android.net.Uri
import android.os.PowerManager
import android.util.Base64
import android.util.Log
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.sharedPrefs.AuthTokenPref
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import io.github.muddz.styleabletoast.StyleableToast
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Helper to dump user data and upload it to the cloud */
class DumpUserDataHelper {

    companion object {

        private const val TAG = "DumpUserDataHelper"

        /**
         * Filled by readFilesInDirectory and read by addData under the downloadedFiles key, so the
         * directory scan has to run before addData builds the JSON.
         */
        private var filesInformation: String = ""

        /**
         * The proPlus flag is not inspected here; it is passed on unchanged and stored as isPro in
         * the JSON.
         */
        suspend fun dumpData(context: android.content.Context, proPlus: Boolean) {
            // If trail-zips does not exist, nothing is recorded for downloaded files and the dump
            // still proceeds.
            val downloadedFilesDir =
                File(context.filesDir, "trail-zips")
            readFilesInDirectory(downloadedFilesDir)



            // The copies, not the live database files, are zipped and Base64-encoded below, so the
            // app's open databases are never read for the dump.
            val cacheFiles = createTemporaryDatabaseFiles(context)

            // The name joins the Firebase uid with the current epoch milliseconds, giving for
            // example uid-<millis> databases.zip. With nobody signed in, string templating writes
            // the text null in place of the uid.
            val outputZipFile =
                File(context.cacheDir, "${FirebaseAuth.getInstance().currentUser?.uid}-${Date().time} databases.zip")
            zipFiles(cacheFiles, outputZipFile)

            // getApolloCache turns every failure into null, so addData receives null instead of an
            // exception.
            val apolloCache = runBlocking { getApolloCache() }
            addData(proPlus, cacheFiles, context, outputZipFile, apolloCache)
        }

        /**
         * The Apollo store is read on the IO dispatcher. The result is null when no client exists,
         * when the store is null, or when reading throws, and a caught exception is logged.
         */
        private suspend fun getApolloCache(): Any? {
            // get apollo cache
            val apolloCache = try {
                withContext(Dispatchers.IO) {
                    val apolloClient = Apollo.getApolloClient()
                    if (apolloClient == null) {
                        null
                    } else {
                        val apolloStore = apolloClient.apolloStore
                        if (apolloStore == null) {
                            null
                        } else {
                            apolloStore.dump()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error getting Apollo cache", e)
                null
            }
            return apolloCache
        }

        /**
         * @param isPro whether the user has a pro subscription
         * @param cacheFiles The created copies of the app's on disk databases. these copies can be freely uploaded without risk of interfering with the app's databases
         * @param context context used to locate the files directory
         * @param outputZipFile the zip file with the database copies
         * @param apolloCache A dump of the whole apollo cache. may be null if it could not be read
         */
        private suspend fun addData(
            isPro: Boolean,
            cacheFiles: MutableList<File>,
            context: android.content.Context,
            outputZipFile: File,
            apolloCache: Any?
        ) {
            // Both collections are converted with toString, so the JSON holds their text form
            // rather than nested JSON values.
            val plannedTrails = getPlannedTrailsAsString()
            val recordedTrails = getRecordedTrailsAsString()

            // check whether battery optimizations are ignored for the app
            val packageName = getHApplication().packageName
            val pm = getHApplication().getSystemService(android.content.Context.POWER_SERVICE) as PowerManager
            // This is true when the app is exempt from the system's battery optimization.
            val isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(packageName)

            // Android's JSONObject.put removes the key when the value is null, so uid, isAnonymous
            // or apollo-cache are left out when they are absent.
            val data = JSONObject().apply {
                put("createdAt", prettyCurrentTime())
                put("appVersion", "25.9.3-869")
                put("isAnonymous", FirebaseAuth.getInstance().currentUser?.isAnonymous)
                put("uid", FirebaseAuth.getInstance().currentUser?.uid)
                put("isBatteryOptimizationDisabled", isIgnoringBatteryOptimizations)
                put("authToken", AuthTokenPref.getAuthToken())
                put("authTokenUpdatedAt", AuthTokenPref.getAuthTokenUpdatedAt())
                put("isPro", isPro)
                // The key uses the same uid-and-millis pattern as the zip name. Its value maps
                // each copy's file name, such as app.db-copy.db, to that file's Base64 text.
                put(
                    "${FirebaseAuth.getInstance().currentUser?.uid}-${Date().time} databases",
                    convertDbFilesToJson(cacheFiles)
                )
                put("downloadedFiles", filesInformation)
                put("plannedTrails", plannedTrails)
                put("recordedTrails", recordedTrails)
                put("apollo-cache", apolloCache)
            }

            val dbDataDump = File(
                context.filesDir,
                "${FirebaseAuth.getInstance().currentUser?.uid}-${Date().time} data-dump.json"
            )
            // An IOException while writing is only logged, and the upload below still runs.
            writeJsonObjectToFile(data, dbDataDump)
            uploadDataToFirebase(dbDataDump, cacheFiles, outputZipFile)
            // The toast has to be created on the main thread, hence the switch to
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                StyleableToast.makeText(
                    getHApplication(),
                    "Data dump uploaded successfully.",
                    R.style.toastStyle
                )
                    .show()
            }
        }

        /**
         * The whole file is read into memory before encoding. Base64.DEFAULT breaks the output
         * into lines of 76 characters.
         */
        private fun encodeFileToBase64Binary(file: File): String {
            val bytes = FileInputStream(file).use { fileInputStreamReader ->
                fileInputStreamReader.readBytes()
            }
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        /**
         * The JSON is written compactly without indentation, and FileWriter replaces any existing
         * file content.
         */
        private fun writeJsonObjectToFile(jsonObject: JSONObject, file: File) {
            try {
                FileWriter(file).use { fileWriter ->
                    fileWriter.write(jsonObject.toString())
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error writing JSON object to file", e)
            }
        }

        /**
         * The upload goes to data_dump/<dump file name> in the default bucket. The listeners run
         * asynchronously, so this function returns before the upload ends.
         */
        private fun uploadDataToFirebase(
            dbDataDump: File,
            cacheFiles: MutableList<File>,
            outputZipFile: File
        ) {
            // Upload the data dump file to Firebase Storage
            val storageRef = FirebaseStorage.getInstance().reference
            val file = Uri.fromFile(dbDataDump)
            val dbDataDumpRief = storageRef.child("data_dump/${file.lastPathSegment}")

            val uploadTask = dbDataDumpRief.putFile(file)

            // Cleanup is registered in both the failure and success listeners, so the temporary
            // copies and the zip are removed whatever the outcome.
            uploadTask.addOnFailureListener {
                // Handle unsuccessful uploads
                deleteFiles(cacheFiles, outputZipFile)
            }.addOnSuccessListener { _ ->
                // Handle successful uploads on complete
                val downloadUrl = dbDataDumpRief.downloadUrl
                // Fetching the download URL is a second asynchronous task, and its result is only
                // printed.
                downloadUrl.addOnSuccessListener { uri ->
                    println("File uploaded successfully. Download url is $uri")
                }
                deleteFiles(cacheFiles, outputZipFile)
            }
        }

        private fun deleteFiles(cacheFiles: MutableList<File>, outputZipFile: File) {
            // File.delete reports failure by returning false rather than throwing, and those
            // results are not checked.
            cacheFiles.forEach { it.delete() }

            outputZipFile.delete()
        }

        private fun getRecordedTrailsAsString(): String {
            return RecordingSyncService.getAllRecordingsSync().toString()
        }

        private fun getPlannedTrailsAsString(): String {
            return PlanSyncService.getAllPlans().toString()
        }


        /**
         * Reads the files in the given directory and appends information about them to the filesInformation string
         */
        private fun readFilesInDirectory(directory: File) {
            // listFiles returns null when the path is missing or is not a directory, and that case
            // skips the scan.
            val files = directory.listFiles()
            if (files != null) {
                try {
                    for (file in files) {
                        if (file.isDirectory) {
                            // The recursion descends into subdirectories, so nested files are
                            // recorded too.
                            readFilesInDirectory(file)
                        } else {
                            // The CreatedAt value is actually the last-modified time, formatted by
                            // Date.toString.
                            filesInformation += "File name: ${file.name}, CreatedAt: ${Date(file.lastModified())}"
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error reading files in directory", e)
                }
            }
        }

        /**
         * Copies the on-disk databases to temporary files that can be uploaded without danger
         */
        private fun createTemporaryDatabaseFiles(context: android.content.Context): MutableList<File> {
            val cacheFiles: MutableList<File> = mutableListOf()
            try {
                // databaseList names the app's private databases, and getDatabasePath resolves
                // each name to its file.
                context.databaseList().forEach { filename ->
                    val original = context.getDatabasePath(filename)
                    // The copy name appends -copy.db to the database name, so app.db becomes
                    // app.db-copy.db in the cache directory.
                    val copy = File(context.cacheDir, "$filename-copy.db")

                    // A listed database whose file is missing is skipped and produces no copy.
                    if (original.exists()) {
                        try {
                            val fileInputStream = FileInputStream(original)
                            val src = fileInputStream.channel
                            val dst = FileOutputStream(copy).channel
                            // The whole file is copied in one call, from position 0 up to the
                            // source size.
                            dst.transferFrom(src, 0, src.size())
                            src.close()
                            dst.close()

                            // Only copies that exist on disk are returned. Later steps zip, encode
                            // and delete exactly this list.
                            if (copy.exists()) {
                                cacheFiles.add(copy)
                            }
                        } catch (e: IOException) {
                            Log.e("TAG", "createTemporaryDatabaseFilesInner: ", e)
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e("TAG", "createTemporaryDatabaseFiles: ", e)
            }
            return cacheFiles
        }

        /**
         * One key is added per file, named after the file. Two files with the same name would
         * leave only the later one.
         */
        private fun convertDbFilesToJson(dbFiles: List<File>): JSONObject {
            val jsonObject = JSONObject()
            dbFiles.forEach { file ->
                val base64Binary = encodeFileToBase64Binary(file)
                jsonObject.put(file.name, base64Binary)
            }
            return jsonObject
        }

        /**
         * Each file becomes a top-level zip entry named after the file. An IOException on one
         * entry is logged, and the loop continues with the next file.
         */
        private fun zipFiles(files: List<File>, outputZip: File) {
            try {
                FileOutputStream(outputZip).use { fos ->
                    BufferedOutputStream(fos).use { bos ->
                        ZipOutputStream(bos).use { zipOut ->
                            files.forEach { file ->
                                FileInputStream(file).use { fis ->
                                    BufferedInputStream(fis).use { bis ->
                                        try {
                                            zipOut.putNextEntry(ZipEntry(file.name))
                                            // The file is streamed into the current entry through
                                            // a 1024-byte buffer.
                                            bis.copyTo(zipOut, 1024)
                                            zipOut.closeEntry()
                                        } catch (e: IOException) {
                                            Log.e("TAG", "zipFilesInner: ", e)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e("TAG", "zipFiles: ", e)
            }
        }
    }

}
