/*
 * Holds the state of a recording screen. The state is filled from a navigation Bundle, passed on
 * again as a Bundle, and used to read and write hike recordings and their locations through the
 * repository's DAOs. getStateFromArgs sets the fields and then flips argumentsSet so observers
 * know they are ready. convertToMs turns time into elapsedTimeMs, which updateRecording then saves
 * along with the state and time. So convertToMs should run before updateRecording, and
 * hikeRecordingId must be set before either save.
 */
package com.pelvotor.hiiker.modules.recordingParent.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord

class RecordParentViewModel(application: Application) : AndroidViewModel(application) {

    var state = RecordingFragmentState.initial
    val recordingsRepository = RecordingsRepository(application = application)
    var fromTrack = false
    var type = "NewRecording"
    var referenceId: String? = null
    var slug: String? = null
    var argumentsSet = MutableLiveData<Boolean>()
    var hikeRecordingId: Long? = null
    var time: String = "00:00"
    var elapsedTimeMs: Long = 0

    fun getStateFromArgs(arguments: Bundle) {

        // An empty Bundle leaves every field at its default and argumentsSet unchanged.
        if (arguments.isEmpty) {
            return
        }

        val fragmentState =
            arguments.getString("state")?.let { RecordingFragmentState.fromString(it) }
                ?: RecordingFragmentState.initial

        state = fragmentState
        // Bundle.getLong returns 0 when "id" is absent, so any non-empty Bundle makes
        // hikeRecordingId non-null.
        hikeRecordingId = arguments.getLong("id")
        // The string template turns a missing "type" into the text "null" rather than null; time
        // below behaves the same way.
        type = "${arguments.getString("type")}"
        referenceId = arguments.getString("referenceId")
        slug = arguments.getString("slug")
        time = "${arguments.getString("time")}"
        // Set last so observers of argumentsSet see every field already filled.
        argumentsSet.value = true
    }

    /**
     * Rebuilt from the current fields on each read; state is stored by name so getStateFromArgs
     * can parse it back.
     */
    val bundleToPass: Bundle get() = bundleOf(
        "fromRecord" to true,
        "id" to hikeRecordingId,
        "referenceId" to referenceId,
        "time" to time,
        "type" to type,
        "state" to state.name,
        "slug" to slug
    )

    fun listenForLocations(hikeRecordingId: Long): LiveData<List<LocationRecord>> =
        recordingsRepository.locationsDAO.getAllLocationsFor(hikeRecordingId)


    suspend fun getAllLocationsAsync(id: Long): List<LocationRecord> =
        recordingsRepository.locationsDAO.getAllLocationsAsync(id)


    fun getRecordingByIdSync(id: Long): HikeRecording? =
        recordingsRepository.recordingsDAO.getRecordingByIdSync(id)


    fun insertRecording(hikeRecording: HikeRecording): Long =
        recordingsRepository.recordingsDAO.insert(hikeRecording)

    fun updateCuratedTrailDetails(
        id: Long,
        trailId: String,
        trailImage: String,
        trailName: String,
        shortAddress: String
    ) {
        recordingsRepository.recordingsDAO.updateCuratedTrailId(trailId, id)
        recordingsRepository.recordingsDAO.updateCuratedTrailImage(id, trailImage)
        recordingsRepository.recordingsDAO.updateCuratedTrailName(id, trailName)
        recordingsRepository.recordingsDAO.updateCuratedTrailAddress(id, shortAddress)
    }


    /**
     * Throws NullPointerException if hikeRecordingId is null; the three columns are written by
     * separate DAO calls.
     */
    fun updateRecording() {

        recordingsRepository.recordingsDAO.updateRecordingState(state.name, id = hikeRecordingId!!)
        recordingsRepository.recordingsDAO.updateLastRecordedTime(
            lastRecordedTime = time,
            id = hikeRecordingId!!
        )
        recordingsRepository.recordingsDAO.updateElapsedTimeMs(
            elapsedTimeMs = elapsedTimeMs,
            id = hikeRecordingId!!
        )

    }

    fun convertToMs() {

        // Skips an empty time and the "null" text made from a missing argument; elapsedTimeMs then
        // keeps its previous value.
        if (time.isEmpty() or time.equals("null")) {
            return
        }

        // A part that is not an integer makes toInt throw NumberFormatException.
        val components = time.split(":").map { it.toInt() }

        val hours: Int
        val minutes: Int
        val seconds: Int
        when (components.size) {
            3 -> {
                hours = components[0]
                minutes = components[1]
                seconds = components[2]
            }

            2 -> {
                hours = 0
                minutes = components[0]
                seconds = components[1]
            }

            else -> throw IllegalArgumentException("Invalid time format")
        }

        // For example, "01:02:03" gives (3600 + 120 + 3) * 1000 = 3723000 ms, and "05:30" gives
        // 330 * 1000 = 330000 ms.
        elapsedTimeMs = (hours * 3600 + minutes * 60 + seconds) * 1000L
    }


}
