/*
 * Holds a print-map job's server state and maps it to local JSON and PDF paths under
 * filesDir/PrintMaps and to its first result URL.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import java.io.File
import java.net.URL

data class PrintMapProgress(
    var id: Int,
    var name: String,
    var firebase_user_id: String,
    var created_at: String,
    var updated_at: String,
    var instruction_file_url: String,
    var url: String,
    var notification_token: String,
    var state: String,
    var result_files: List<String>? = null
) {
    fun isFinished(): Boolean {
        return state == "Finished"
    }

    fun toLocalFile(application: Application): File {
        // Creates the folder first so callers can write to the returned path; mkdir just returns
        // false if it already exists.
        File(application.filesDir, "/PrintMaps/").mkdir()
        return File(application.filesDir, "/PrintMaps/$name.json")
    }

    fun toLocalPDF(application: Application): File {
        File(application.filesDir, "/PrintMaps/").mkdir()
        return File(application.filesDir, "/PrintMaps/$name.pdf")
    }

    fun toURL(): URL? {
        // Only the first result file is used; a malformed string makes URL throw.
        if (result_files.isNullOrEmpty().not()) {
            return URL(result_files!![0])
        }
        return null
    }
}
