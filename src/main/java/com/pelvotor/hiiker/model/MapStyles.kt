/*
 * Enumerates the selectable map styles and maps each one to a display name, drawable, scale bar
 * text color, style JSON file, source key and payment flag through exhaustive when blocks. It also
 * locates a trail's offline .mbtiles data under the app's files directory. Waymarked_Trails is
 * stored as three files (base map, contours, hillshade) grouped in an OfflineMapObject, and every
 * other style as one file. When local data is missing, the size and availability checks build a
 * reference path TRAILS / trailName / archive name from u_2.c() and report the outcome through a
 * completion callback.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.widget.ImageView

import com.pelvotor.hiiker.R

import i.o.a.e.n.j
import i.o.b.b0.u_2

import java.io.File

enum class MapStyles {
    Waymarked_Trails,
    Nature,
    Satellite,
    OSMOutdoors,
    Open_Cycle_Map,
    UK_OS,
    UK_OS_Open_Zoomstack_Outdoor,
    US_Topo,
    usgsScans,
    FranceIgn,
    AllMapPolylines,
    Spinal_Map,
    Transport_Dark,
    Outdoor_Dark,
    AllSimpTest;




    /**
     * Appends a suffix to the constant name, e.g. Satellite gives "Satellite_TILE_SOURCE.json".
     */
    fun asTileSourceFileName(): String {
        return this.toString() + "_TILE_SOURCE.json"
    }



    fun asMapStylefileName(): String {
        return this.toString() + ".json"
    }

    /**
     * Every constant has its own branch, so adding a constant means updating this and the other
     * exhaustive when blocks, or compilation fails.
     */
    fun toPrettyName(): String {
        return when (this) {
            Waymarked_Trails -> "Pathfinder Map"
            Nature -> "Nature"
            Satellite -> "Satellite"
            OSMOutdoors -> "OSM Outdoors"
            Open_Cycle_Map -> "Open Cycle Map"
            UK_OS -> "UK OS"
            UK_OS_Open_Zoomstack_Outdoor -> "UK OS Outdoors"
            US_Topo -> "US Topo"
            usgsScans -> "USGS Scans"
            FranceIgn -> "IGN France"
            AllMapPolylines -> "Pathfinder Trails"
            Spinal_Map -> "Spinal Map"
            Transport_Dark -> "Transport Dark"
            Outdoor_Dark -> "Outdoors Dark"
            AllSimpTest -> "Pathfinder Trails 2"
        }
    }

    /**
     * Returns a drawable resource id; Nature and AllMapPolylines use the same image as
     * Waymarked_Trails.
     */
    fun toImage(application: Application): Int {
        return when (this) {
            Waymarked_Trails -> R.drawable.map_style_waymarked_trails
            Nature -> R.drawable.map_style_waymarked_trails
            Satellite -> R.drawable.map_style_satellite
            OSMOutdoors -> R.drawable.map_style_osm_outdoors
            Open_Cycle_Map -> R.drawable.map_style_open_cycle_map
            UK_OS -> R.drawable.uk_os
            UK_OS_Open_Zoomstack_Outdoor -> R.drawable.map_style_uk_os_outdoors
            US_Topo -> R.drawable.map_style_us_topo
            usgsScans -> R.drawable.usgs_scans
            FranceIgn -> R.drawable.france_ign
            AllMapPolylines -> R.drawable.map_style_waymarked_trails
            Spinal_Map -> R.drawable.spinal_map
            Transport_Dark -> R.drawable.transport_dark
            Outdoor_Dark -> R.drawable.outdoor_dark
            AllSimpTest -> R.drawable.all_simp_test
        }
    }

    fun setImage(imageView: ImageView, application: Application) {
        // Intentionally does nothing.
    }

    /**
     * Only Satellite, Spinal_Map, Transport_Dark and Outdoor_Dark get white text; all others get
     * R.color.PeteColorsBlack, returned as a color resource id.
     */
    fun toScaleBarTextColor(): Int {
        return when (this) {
            Waymarked_Trails -> R.color.PeteColorsBlack
            Nature -> R.color.PeteColorsBlack
            Satellite -> R.color.white
            OSMOutdoors -> R.color.PeteColorsBlack
            Open_Cycle_Map -> R.color.PeteColorsBlack
            UK_OS -> R.color.PeteColorsBlack
            UK_OS_Open_Zoomstack_Outdoor -> R.color.PeteColorsBlack
            US_Topo -> R.color.PeteColorsBlack
            usgsScans -> R.color.PeteColorsBlack
            FranceIgn -> R.color.PeteColorsBlack
            AllMapPolylines -> R.color.PeteColorsBlack
            Spinal_Map -> R.color.white
            Transport_Dark -> R.color.white
            Outdoor_Dark -> R.color.white
            AllSimpTest -> R.color.PeteColorsBlack
        }
    }

    fun toMapStyleFile(application: Application): File {
        // mkdir creates only the MAP_STYLES folder, since filesDir already exists, so the returned
        // path can be written to; e.g. UK_OS resolves to filesDir/MAP_STYLES/UK_OS.json, and the
        // file itself is not created here.
        val fileFolder = File(application.filesDir, "/MAP_STYLES/")
        fileFolder.mkdir()
        return File(application.filesDir, "/MAP_STYLES/" + this.asMapStylefileName())
    }

    /**
     * Wraps the style JSON file with no tile source; MapStyle then derives its sourceKey from this
     * constant.
     */
    fun toMapStyle(application: Application): MapStyle {
        return MapStyle(this.toMapStyleFile(application), null, this)
    }

    /**
     * Waymarked_Trails counts as downloaded only when all three of its files exist. Other styles
     * check their single .mbtiles file, and getOfflineFile creates the trail's Offline_Maps folder
     * as a side effect.
     */
    fun checkIfOfflineMapsExist(trailName: String, application: Application): Boolean {
        return when (this) {
            Waymarked_Trails -> {
                checkIfPelvoTorFilesExist(trailName, application)
            }
            else -> {
                return this.getOfflineFile(trailName, application).exists()
            }
        }
    }

    private fun checkIfPelvoTorFilesExist(trailName: String, application: Application): Boolean {
        val pelvoTorObject = getPelvoTorOfflineMapObject(trailName, application)
        return pelvoTorObject.osm.exists() && pelvoTorObject.contours.exists() && pelvoTorObject.hillShading.exists()
    }

    /**
     * Builds paths only and creates no folders; e.g. trail "T" gives filesDir/T/Offline_Maps/T
     * Offline Maps/T.mbtiles, plus "T Contours.mbtiles" and "T Hillshade.mbtiles" in the same
     * folder. The receiver is not used, so every constant returns the same paths.
     */
    fun getPelvoTorOfflineMapObject(trailName: String, application: Application): OfflineMapObject {
        val osmFile = File(application.filesDir, "/$trailName/Offline_Maps/" + trailName + " Offline Maps/" + "$trailName.mbtiles")
        val contours = File(application.filesDir, "/$trailName/Offline_Maps/" + trailName + " Offline Maps/" + "$trailName Contours.mbtiles")
        val hillshade = File(application.filesDir, "/$trailName/Offline_Maps/" + trailName + " Offline Maps/" + "$trailName Hillshade.mbtiles")
        return OfflineMapObject(osmFile, contours, hillshade)
    }

    /**
     * Reports through completion as (size, null), or as (null, error) from the e callback. An
     * existing local file is measured with File.length; otherwise snapshot.j from the g callback
     * is passed on as the size.
     */
    fun getOfflineMapFileSize(trailName: String, application: Application, completion: (Long?, Exception?) -> Unit) {
        if (this == Waymarked_Trails) {
            getPelvoTorFilesSize(trailName, application, completion)
        } else {
            val trailFile = this.getOfflineFile(trailName, application)
            if (trailFile.exists()) {
                val size = trailFile.length()
                completion(size, null)
            } else {
                val firebaseStorage = u_2.c()
                val storageRef = firebaseStorage.e()
                val trailRef = storageRef.c("TRAILS").c(trailName)
                // The remote name is the same as the local archive name from getOfflineZipFile,
                // e.g. "T US_Topo.mbtiles.zip".
                val trailVeriantRef = trailRef.c("$trailName $this" + ".mbtiles" + ".zip")
                trailVeriantRef.f().g(j.a) { snapshot ->
                    val size = snapshot.j
                    completion(size, null)
                }.e(j.a) { error ->
                    completion(null, error)
                }
            }
        }
    }

    /**
     * Sums the three file lengths only when all three exist. If any one is missing, the single
     * remote archive "<trailName> Offline Maps.zip" is queried instead.
     */
    private fun getPelvoTorFilesSize(trailName: String, application: Application, completion: (Long?, Exception?) -> Unit) {
        val mapsObject = getPelvoTorOfflineMapObject(trailName, application)
        if (Waymarked_Trails.checkIfOfflineMapsExist(trailName, application)) {
            var totalSize = mapsObject.osm.length()
            totalSize += mapsObject.contours.length()
            totalSize += mapsObject.hillShading.length()
            completion(totalSize, null)
        } else {
            val firebaseStorage = u_2.c()
            val storageRef = firebaseStorage.e()
            val trailRef = storageRef.c("TRAILS").c(trailName)
            val trailVeriantRef = trailRef.c("$trailName Offline Maps" + ".zip")
            trailVeriantRef.f().g(j.a) { snapshot ->
                val size = snapshot.j
                completion(size, null)
            }.e(j.a) { error ->
                completion(null, error)
            }
        }
    }

    /**
     * Waymarked_Trails deletion is handed to OfflineMapObject.delete; other styles delete only
     * their single .mbtiles file, not the .zip path from getOfflineZipFile.
     */
    fun deleteOfflineMaps(trailName: String, application: Application) {
        if (this == Waymarked_Trails) {
            getPelvoTorOfflineMapObject(trailName, application).delete()
        } else {
            this.getOfflineFile(trailName, application).delete()
        }
    }

    /**
     * mkdirs creates the trail folder and its Offline_Maps child as needed; the archive path sits
     * next to the .mbtiles file from getOfflineFile, with ".zip" appended.
     */
    fun getOfflineZipFile(trailName: String, application: Application): File {
        val fileFolder = File(application.filesDir, "/$trailName/Offline_Maps")
        fileFolder.mkdirs()
        return File(application.filesDir, "/$trailName/Offline_Maps/" + trailName + " " + this.toString() + ".mbtiles" + ".zip")
    }

    /**
     * Throws for Waymarked_Trails; callers must use getPelvoTorOfflineMapObject for that
     * style.
     */
    fun getOfflineFile(trailName: String, application: Application): File {
        return when (this) {
            Waymarked_Trails -> {
                throw IllegalAccessError("Unfortunatly you need to get Waymarked Trails style through the offline map object.")
            }
            else -> {
                // e.g. FranceIgn for trail T resolves to filesDir/T/Offline_Maps/T
                // FranceIgn.mbtiles; the folder is created even when the file is never written.
                val fileFolder = File(application.filesDir, "/$trailName/Offline_Maps")
                fileFolder.mkdirs()
                File(application.filesDir, "/$trailName/Offline_Maps/" + trailName + " " + this.toString() + ".mbtiles")
            }
        }
    }

    /**
     * Reports true for an existing local file, otherwise the g callback reports result != null and
     * the e callback reports false. Because it calls getOfflineFile, it must not be called on
     * Waymarked_Trails.
     */
    fun styleIsAvailableOffline(trailName: String, application: Application, completion: (Boolean) -> Unit) {
        val localFile = this.getOfflineFile(trailName, application)
        if (localFile != null && localFile.exists()) {
            completion(true)
        } else {
            val firebaseStorage = u_2.c()
            val storageRef = firebaseStorage.e()
            val trailRef = storageRef.c("TRAILS").c(trailName)
            val trailVeriantRef = trailRef.c("$trailName $this" + ".mbtiles" + ".zip")
            trailVeriantRef.f().g(j.a) { result ->
                completion(result != null)
            }.e(j.a) {
                completion(false)
            }
        }
    }

    /**
     * Waymarked_Trails alone has no key; UK_OS and every constant in the else branch share
     * "osmoutdoors", and only UK_OS_Open_Zoomstack_Outdoor uses "composite".
     */
    fun sourceKey(): String? = when (this) {
        Waymarked_Trails  -> null
        Nature            -> "nature"
        Satellite         -> "satellite"
        OSMOutdoors       -> "osmoutdoors"
        Open_Cycle_Map    -> "osmcycle"
        UK_OS             -> "osmoutdoors"
        UK_OS_Open_Zoomstack_Outdoor -> "composite"
        else              -> "osmoutdoors"
    }

    /**
     * Only Waymarked_Trails and Satellite are free.
     */
    fun requiresPayment(): Boolean {
        return when(this) {
            Waymarked_Trails -> false
            Nature -> true
            Satellite -> false
            OSMOutdoors -> true
            Open_Cycle_Map -> true
            UK_OS -> true
            UK_OS_Open_Zoomstack_Outdoor -> true
            US_Topo -> true
            usgsScans -> true
            FranceIgn -> true
            AllMapPolylines -> true
            Spinal_Map -> true
            Transport_Dark -> true
            Outdoor_Dark -> true
            AllSimpTest -> true
        }
    }
    companion object {
        // Converts a string to a MapStyles value, falling back to Waymarked_Trails
        fun fromString(mapStyleString: String?): MapStyles {
            // Compares against the constant name exactly and case-sensitively, so "satellite" does
            // not match Satellite, and null never matches anything.
            return values().firstOrNull { it.toString() == mapStyleString } ?: Waymarked_Trails
        }
    }



}
