/*
 * Reads the bundled map style JSON resource into a string, parses it with Gson into MapStylesInfo,
 * and selects one style by the "mapStyle" bundle argument. The selected style is stored in
 * mapStyle. Its provider id list is then resolved against the numbered MapProviders table, and the
 * matches are placed into data. getData must run before mapStyle is read, and data holds only the
 * result of the latest call. Reading and parsing both run synchronously on the calling thread.
 */
package com.pelvotor.hiiker.modules.mapLayersInfo.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapProvider
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapProviders
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapStyle
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapStylesInfo

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter

/**
 * data is cleared on each getData, so a view made again lists each provider once.
 */
class MapLayersInfoViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Providers for the selected style, in the order its id list gives them. The list stays empty
     * when no style matches.
     */
    val data = ArrayList<MapProvider>()
    /**
     * Set only when the argument names a style present in the JSON. If it is read before any such
     * match, it throws UninitializedPropertyAccessException. If a later call does not match, the
     * previous value is kept.
     */
    lateinit var mapStyle: MapStyle

    fun getData(arguments: Bundle?) {
        data.clear()
        val provider: InputStream = getHApplication().resources.openRawResource(R.raw.map_style_info)
        val writer = StringWriter()
        // The resource is copied in chunks of up to 1024 chars. For example, 2500 chars are read
        // as 1024, 1024, then 452, and the next read returns -1.
        val buffer = CharArray(1024)
        try {
            val reader: Reader = BufferedReader(InputStreamReader(provider, "UTF-8"))
            var n: Int
            // n is assigned inside also, so the loop writes only the chars read in this pass and
            // never stale buffer contents.
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
        } finally {
            // Closing the underlying stream in finally frees the resource even if decoding throws.
            // The reader wraps this stream, so it is not closed separately.
            provider.close()
        }
        val response: String = writer.toString()

        val gson = Gson()
        // A JSON key missing from the resource becomes a null field, so every level below is read
        // with safe calls.
        val mapStyles: MapStylesInfo = gson.fromJson(response, object : TypeToken<MapStylesInfo>() {}.type)
        val style = arguments?.getString("mapStyle")
        // There is no else branch. A null or unrecognised style, or a style missing from the JSON,
        // leaves data empty and mapStyle unchanged.
        when (style) {
            "historicalMap" -> {
                mapStyles.mapStyles?.historicalMap?.let {
                    mapStyle = it
                    processMapProviderIds(it.mapProviderIds, mapStyles.mapProviders)
                }
            }
            "satellite" -> {
                mapStyles.mapStyles?.satellite?.let {
                    mapStyle = it
                    processMapProviderIds(it.mapProviderIds, mapStyles.mapProviders)
                }
            }
            "hikingMap" -> {
                mapStyles.mapStyles?.hikingMap?.let {
                    mapStyle = it
                    processMapProviderIds(it.mapProviderIds, mapStyles.mapProviders)
                }
            }
            "nationalMap" -> {
                mapStyles.mapStyles?.nationalMap?.let {
                    mapStyle = it
                    processMapProviderIds(it.mapProviderIds, mapStyles.mapProviders)
                }
            }
            "standard" -> {
                mapStyles.mapStyles?.standard?.let {
                    mapStyle = it
                    processMapProviderIds(it.mapProviderIds, mapStyles.mapProviders)
                }
            }
        }
    }

    // Looks up each id in the numbered provider entries and collects the ones present
    private fun processMapProviderIds(mapProviderIds: List<Int>?, mapProviders: MapProviders?) {
        // If the style has no id list, data stays empty.
        if (mapProviderIds == null) return
        for (i in mapProviderIds) {
            var mp: MapProvider? = null
            // Ids outside 1 to 29 match no branch and leave mp null.
            when (i) {
                1 -> mp = mapProviders?._1
                2 -> mp = mapProviders?._2
                3 -> mp = mapProviders?._3
                4 -> mp = mapProviders?._4
                5 -> mp = mapProviders?._5
                6 -> mp = mapProviders?._6
                7 -> mp = mapProviders?._7
                8 -> mp = mapProviders?._8
                9 -> mp = mapProviders?._9
                10 -> mp = mapProviders?._10
                11 -> mp = mapProviders?._11
                12 -> mp = mapProviders?._12
                13 -> mp = mapProviders?._13
                14 -> mp = mapProviders?._14
                15 -> mp = mapProviders?._15
                16 -> mp = mapProviders?._16
                17 -> mp = mapProviders?._17
                18 -> mp = mapProviders?._18
                19 -> mp = mapProviders?._19
                20 -> mp = mapProviders?._20
                21 -> mp = mapProviders?._21
                22 -> mp = mapProviders?._22
                23 -> mp = mapProviders?._23
                24 -> mp = mapProviders?._24
                25 -> mp = mapProviders?._25
                26 -> mp = mapProviders?._26
                27 -> mp = mapProviders?._27
                28 -> mp = mapProviders?._28
                29 -> mp = mapProviders?._29
            }
            // Null entries are skipped, and repeated ids are added again. For example, ids [3, 40,
            // 3] add _3, skip 40, then add _3 a second time.
            mp?.let { data.add(it) }
        }
    }
}
