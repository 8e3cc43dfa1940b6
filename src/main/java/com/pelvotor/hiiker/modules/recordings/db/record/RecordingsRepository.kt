/*
 * Wraps the recordings database for callers that hold an Application. The DAOs are fetched once at
 * construction and exposed for direct use. Two helpers write through the recordings DAO, one to
 * set a recording's client id and one to null out its curated trail fields.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import android.app.Application

import androidx.lifecycle.LiveData

import com.pelvotor.hiiker.modules.recordings.db.record.altitudes.AltitudesDAO
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationsDAO
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceDAO

class RecordingsRepository(
    application: Application,
) {
    private val database = RecordingsDatabase.getInstance(application)

    var recordingsDAO: RecordingsDAO = database.recordingDao()
    var locationsDAO: LocationsDAO = database.locationsDAO()
    var photoReferenceDAO: PhotoReferenceDAO = database.photoReferencesDAO()
    private var altitudesDAO: AltitudesDAO = database.altitudesDAO()

    @Suppress("ktlint:standard:property-naming")
    private var allRecordings: LiveData<List<HikeRecording>> = recordingsDAO.getAllRecordings()

    /**
     * Returns the clientId it was given once the update call has completed, not a value read back
     * from the table.
     */
    fun updateClientId(
        clientId: String,
        id: Long,
    ): String {
        recordingsDAO.updateRecordingClientId(clientId, id)
        return clientId
    }

    fun removeCuratedTrailDetails(hikeRecordingId: Long) {
        recordingsDAO.updateCuratedTrailAddress(hikeRecordingId, null)
        recordingsDAO.updateCuratedTrailName(hikeRecordingId, null)
        recordingsDAO.updateCuratedTrailId(null, hikeRecordingId)
        recordingsDAO.updateCuratedTrailImage(hikeRecordingId, null)
    }
}
