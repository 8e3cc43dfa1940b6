/*
 * Keeps the recording screen's state and running totals in an AndroidViewModel, and loads the
 * stored location points of the current recording through its repository.
 */
package com.pelvotor.hiiker.modules.recordingNew.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.mapbox.geojson.LineString
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.recordingNew.helper.RecordingStatsHelper
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord

class RecordingViewModel(application: Application) : AndroidViewModel(application) {
    var recordingState = RecordingFragmentState.initial
    var buttonsVisible = true
    var hikeRecordingId: Long? = null
    var showElevationProfile = true
    var totalElevationGainMeters = 0.0
    var maxElevationMeters = 0.0
    var totalDistancesMeters = 0.0
    var lineString: LineString? = null
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var measurementPref: MeasurementPref


    val recordingsRepository: RecordingsRepository = RecordingsRepository(application)

    /**
     * Fetches the points for hikeRecordingId on the caller's thread; an unset id or a null DAO
     * result both yield an empty list.
     */
    fun getLocationRecords(): List<LocationRecord> {
        hikeRecordingId?.let {
            return recordingsRepository.locationsDAO.getAllLocationsSync(it) ?: return listOf()
        }
        return listOf()
    }

    var newLocation: LocationRecord? = null

    var recordingStatsHelper = RecordingStatsHelper()

    /**
     * Holds display text that starts as "00:00" until something assigns a new value.
     */
    var elapsedTime: String = "00:00"
}
