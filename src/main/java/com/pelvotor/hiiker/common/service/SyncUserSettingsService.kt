/*
 * Pushes the user's locally stored settings to the backend with one UpdateUser GraphQL mutation.
 * sync reads the measurement, grid reference, hike time and language preferences at call time, so
 * it sends whatever is stored when it runs. It never throws, because any failure is logged and
 * dropped.
 */
package com.pelvotor.hiiker.common.service

import android.util.Log

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.UpdateUserInput

class SyncUserSettingsService {
    companion object {
        suspend fun sync() {
            try {
                // presentIfNotNull leaves a field absent when its value is null, so that field is
                // left out of the input instead of being sent as null. doNotStore keeps the reply
                // out of the normalized cache.
                Apollo.apolloClient(hApplication)
                        .mutation(UpdateUserMutation(
                                UpdateUserInput(
                                        measurementPreference = Optional.presentIfNotNull(MeasurementPref.preference(hApplication).name),
                                        gridReference = Optional.presentIfNotNull(GridRef.preference(hApplication).name),
                                        hikeTime = Optional.presentIfNotNull(HikeTime.preference().name),
                                        locale = Optional.presentIfNotNull(LanguagePreference.getLanguageCode(hApplication))
                                )
                        )
                        ).doNotStore(true)
                        .execute()
            } catch (throwable: Throwable) {
                // The returned response is not inspected, so only thrown failures reach this log,
                // and none is retried.
                Log.e("SYNCING USER SETTINGS", "sync: ", throwable)
            }
        }
    }


}
