package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetSharedRecordingQuery

internal class SharedRecordingResponseHandler(
  private val response: ApolloResponse<GetSharedRecordingQuery.Data>,
  private val model: RecordingViewModel,
) {

  /**
   * On success the title is set before the track is emitted; data, recordingBySlug and lineString
   * are all asserted non-null, so a missing field throws here.
   */
  suspend fun handle() {
    if (!response.hasErrors()) {
      val recording = response.data!!.recordingBySlug
      model.title = recording!!.title

      // Parse the recording's GeoJson line and publish it as the guide track
      model._guideTrackFeatureCollection.emit(FeatureCollection.fromJson(recording.lineString!!))
    } else {
      // Publish the first error returned by the backend
      model.error.value = response.errors?.first()
    }
  }
}
