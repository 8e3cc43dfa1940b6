/*
 * Refreshes downloaded Mapbox style packs whose source has changed.
 * checkForStylePackUpdatesAndUpdate lists all stored packs and launches one IO coroutine per pack
 * in the caller's lifecycle scope. Each coroutine downloads the pack's style URI, reads that
 * JSON's "modified" field as a UTC time, and asks the shared OfflineManager to reload the pack
 * when that time is after the pack's expiry. An exception in one pack's check is printed and does
 * not stop the others.
 */
package com.pelvotor.hiiker.helpers

import androidx.lifecycle.LifecycleCoroutineScope

import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackLoadOptions

import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

class UpdateStylePacksHelper {
    private val offlineManager: OfflineManager = OfflineManager()

    fun checkForStylePackUpdatesAndUpdate(lifecycleScope: LifecycleCoroutineScope) {
        offlineManager.getAllStylePacks { result ->
            if (result.isValue) {
                result.value?.forEach { stylePack ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            checkAndUpdateStylePack(stylePack)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                println("Failed to get style packs: ${result.error}")
            }
        }
    }

    @Throws(ParseException::class, JSONException::class)
    private suspend fun checkAndUpdateStylePack(stylePack: StylePack) {
        val isStaleTileRegion = fetchUrlWithTimeout(stylePack.styleURI, TIMEOUT_MILLIS)
        val json = JSONObject(isStaleTileRegion)
        // getString throws JSONException when "modified" is absent, which ends this pack's check
        // in the caller's catch.
        val lastUpdated = parseDate(json.getString("modified"), DATE_FORMAT_PATTERN)
        // Date.after is strict, so a modified time equal to the expiry does not trigger a reload.
        val isNewVersionAvailable = lastUpdated.after(stylePack.expires)
        if (isNewVersionAvailable) {
            updateStylePack(stylePack)
        }
    }

    private fun updateStylePack(stylePack: StylePack) {
        val options = StylePackLoadOptions.Builder()
            .glyphsRasterizationMode(GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY)
            .build()

        // The load runs asynchronously and its result is only printed; nothing is reported back to
        // the caller.
        offlineManager.loadStylePack(
            stylePack.styleURI,
            options
        ) { expected ->
            if (expected.isError) {
                println("Failed to update style pack: ${expected.error}")
            } else {
                println("Style pack updated successfully")
            }
        }
    }

    private suspend fun fetchUrlWithTimeout(urlString: String, timeoutMillis: Int): String {
        return withContext(Dispatchers.IO) {
            val url = URL(urlString)
            (url.openConnection() as HttpURLConnection).run {
                // The timeout applies separately to connecting and to each read, so a slow server
                // can hold this coroutine for several 5 s waits before it fails.
                connectTimeout = timeoutMillis
                readTimeout = timeoutMillis
                try {
                    inputStream.bufferedReader().use { reader ->
                        // Lines are joined without separators
                        val response = StringBuilder()
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            response.append(line)
                        }
                        response.toString()
                    }
                } finally {
                    // Runs even when reading throws, so the connection is released on failure too.
                    disconnect()
                }
            }
        }
    }

    @Throws(ParseException::class)
    private fun parseDate(dateString: String, formatPattern: String): Date {
        // A new formatter per call keeps concurrent pack coroutines from sharing one
        // SimpleDateFormat, which is not thread-safe.
        val formatter = SimpleDateFormat(formatPattern, Locale.getDefault()).apply {
            // The pattern matches Z as a literal, so no zone is read from the text and it has to
            // be set here; text without the ".SSS" milliseconds part fails to parse.
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return formatter.parse(dateString) ?: throw IllegalArgumentException("Invalid date format")
    }

    companion object {
        private const val TIMEOUT_MILLIS = 5000
        private const val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
