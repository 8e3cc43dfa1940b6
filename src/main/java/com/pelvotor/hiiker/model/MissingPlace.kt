/*
 * Holds a user's report of a place missing from a trail, either accommodation or an amenity, with
 * contact details and photos. It turns the report into map symbol data and into uploaded image
 * URLs. Each photo is written as a JPEG under the app's files directory in firebase-upload/public,
 * then uploaded to Firebase Storage under Public/. The local copy is deleted once the upload
 * succeeds. Throughout the class, accomType takes precedence over amenityType when both are set.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.google.firebase.storage.FirebaseStorage
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.shared.core.util.IdUtils
import com.pelvotor.hiiker.model.trail.Trail
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

data class MissingPlace(val trail: Trail, var accomType: AccomType? = null, var amenityType: AmenityType? = null, var description: String? = null, var name: String? = null, var website: String? = null, var email: String? = null, var photos: ArrayList<Bitmap> = ArrayList(), var tel: String? = null) {
    companion object {
        fun New(trail: Trail): MissingPlace {
            return MissingPlace(trail = trail)
        }

        /**
         * mkdirs runs on every call and does nothing when the folder already exists; without it,
         * FileOutputStream could not create the file.
         */
        fun getFileForfirebasePublicUpload(fileName: String, application: Application): File {
            File(application.filesDir, "/firebase-upload/public").mkdirs()
            return File(application.filesDir, "/firebase-upload/public/$fileName");
        }

        /**
         * An existing file with the same name is left untouched and uploaded as it is. JPEG
         * quality 25 of 100 keeps the upload small. An IOException is only printed, so the caller
         * carries on with the upload.
         */
        fun saveImageLocally(file: File, image: Bitmap) {
            if (file.exists()) {
                return
            }
            try {
                FileOutputStream(file).use { fos ->
                    image.compress(Bitmap.CompressFormat.JPEG, 25, fos)
                    fos.flush()
                    fos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        /**
         * The URL is built from fileName alone and returned at once. The upload runs
         * asynchronously, so the URL may not resolve until that upload has succeeded.
         */
        fun uploadImage(fileName: String, image: Bitmap, application: Application): String {
            val file = getFileForfirebasePublicUpload(fileName, application)
            saveImageLocally(file, image)
            uploadImageFile(file)

            return "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Public%2F" + fileName + "?alt=media"
        }

        fun uploadImageFile(file: File) {
            val storage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            val imageRef = storageRef.child("Public").child(file.name)
            val imageUri = Uri.fromFile(file)
            // putFile returns immediately, and the listeners below fire later on completion or
            // progress.
            val uploadTask = imageRef.putFile(imageUri)

            uploadTask.addOnFailureListener {
                Log.e("Error", it.localizedMessage)// Handle unsuccessful uploads
            }.addOnSuccessListener {
                // The local copy is removed only on success; after a failure it stays in the
                // upload folder.
                file.delete()
            }.addOnProgressListener {
                Log.d("Progress", it.bytesTransferred.toString())
            }
        }
    }

    /**
     * Must be set before toSymbolOptions is called, which dereferences it with !!.
     */
    var latLng: LatLng? = null
    var zoom: Double? = null

    fun getMarkerType(): MarkerType {
        return if (accomType != null) MarkerType.ACCOM else MarkerType.AMENITY
    }

    fun getTypeInTypeString(): String {
        return if (accomType != null) {
            accomType.toString()
        } else {
            amenityType.toString()
        }
    }

    /**
     * Each photo gets a fresh id as its file name, and the URLs come back in photo order.
     */
    fun uploadImages(application: Application): List<String> {
        val imageURl = arrayListOf<String>()
        photos.forEach {
            val id = IdUtils.newId()
            imageURl.add(uploadImage(id, it, application))
        }
        return imageURl
    }

    fun toImageID(): String {
        return (accomType ?: amenityType).toString()
    }

    /**
     * Requires accomType or amenityType to be set; if both are null, the !! throws.
     */
    fun toMarker(): Int {
        return if (accomType != null) {
            accomType!!.toMarker()
        } else {
            amenityType!!.toMarker()
        }
    }

    fun toSnippet(): SnippetData {
        return SnippetData(getMarkerType(), this.getTypeInTypeString(), IdUtils.snippetIdPrefix() + "missingPlace")
    }

    /**
     * The snippet string is stored in the text anchor field, and the icon is looked up by the type
     * name from toImageID.
     */
    fun toSymbolOptions(): SymbolOptions {
        val symbolOpt = SymbolOptions()
        symbolOpt.withDraggable(true)
        symbolOpt.withLatLng(latLng!!)
        symbolOpt.withTextAnchor(toSnippet().toSnippet())
        symbolOpt.withIconImage(toImageID())
        symbolOpt.withIconSize(1.0f)
        return symbolOpt
    }
}
