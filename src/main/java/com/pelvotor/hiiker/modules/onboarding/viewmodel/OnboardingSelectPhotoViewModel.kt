package com.pelvotor.hiiker.modules.onboarding.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel
import com.pelvotor.hiiker.R
import java.io.File

/**
 * Supplies the photo page's slot list and owns the cached files for the preset photos.
 */
class OnboardingSelectPhotoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The preset profile photos offered on the photo page, in the order they are shown.
     */
    private val presetPhotos = listOf(
        R.drawable.profile_hiker,
        R.drawable.profile_mountain,
        R.drawable.profile_trail,
        R.drawable.profile_tent,
        R.drawable.profile_backpack,
        R.drawable.profile_boot,
        R.drawable.profile_compass,
        R.drawable.profile_map,
        R.drawable.profile_campfire,
        R.drawable.profile_camper,
        R.drawable.profile_deer,
        R.drawable.profile_discovery,
        R.drawable.profile_lotus,
        R.drawable.profile_pizza,
        R.drawable.profile_planets,
        R.drawable.profile_trail_runner,
        R.drawable.profile_waymarkers
    )

    /**
     * Gives the photo slots: slot 0 is the add-photo tile (Uri.EMPTY), then one image file per
     * preset photo. The files are written to the cache on first use and kept until deleteFiles.
     */
    fun getImages(context: Context): MutableList<Uri> {
        // With 17 presets, the list has 18 entries and slot 0 is the add-photo tile.
        val images = mutableListOf(Uri.EMPTY)
        val folder = photosFolder(context).apply { mkdirs() }
        presetPhotos.forEach { id ->
            val file = File(folder, context.resources.getResourceEntryName(id) + ".jpg")
            // An existing file is reused as is, so a preset is rendered only after deleteFiles or
            // a cache clear.
            if (!file.exists()) {
                // The drawable is scaled to a 512 by 512 square whatever its own aspect ratio.
                val bitmap = ContextCompat.getDrawable(context, id)!!.toBitmap(PHOTO_SIZE, PHOTO_SIZE)
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            images.add(Uri.fromFile(file))
        }
        return images
    }

    /**
     * Deletes the preset photo files written by getImages.
     */
    fun deleteFiles() {
        // This removes the whole folder, and the next getImages writes every file again.
        photosFolder(getApplication()).deleteRecursively()
    }

    private fun photosFolder(context: Context) = File(context.cacheDir, "onboarding_photos")

    companion object {
        // The width and height, in pixels, of each written preset photo.
        private const val PHOTO_SIZE = 512
    }
}
