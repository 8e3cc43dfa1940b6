/*
 * Backs a settings screen that lists the options of one preference category and marks the stored
 * choice. getStateFromArgs must run first: it reads the category from the arguments, sets
 * currentSetting and title, and then calls setAdapterList. setAdapterList builds one cell per enum
 * entry of the matching preference type, then calls syncSettingsToServer. That function sends the
 * stored measurement, grid reference, hike time and locale values to the server through an Apollo
 * mutation.
 */
package com.pelvotor.hiiker.modules.customizeSettings.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.common.TileStore
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.launch

class CustomizeSettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * setAdapterList replaces this list with a new one instead of mutating it, so any code still
     * holding the old reference keeps stale data.
     */
    var adapterList = arrayListOf<UnitsAdapterCellData>()
    /**
     * This property is never assigned here, so reading it before some other code assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogLogout: DialogDiscard
    var title: String? = null
    var currentSetting: CustomizedSettings? = null

    fun getStateFromArgs(arguments: Bundle){
        // A missing "settings" argument leaves currentSetting null, and the !! on the next line
        // then throws.
        currentSetting = arguments.getString("settings")?.let { CustomizedSettings.fromString(it) }
        title = currentSetting!!.toString()
        setAdapterList()
    }

    /**
     * The TileStore is created only on first access and then reused for the lifetime of this
     * ViewModel.
     */
    val tileStore: TileStore by lazy {
        TileStore.create()
    }

    fun setAdapterList(){
        when(currentSetting){
            // Each cell is selected only when its entry equals the stored preference, and that
            // preference is read again for every entry.
            CustomizedSettings.Language -> adapterList =
                ArrayList(LanguagePreference.entries.map { UnitsAdapterCellData(it.name, it == LanguagePreference.preference(
                    getApplication())) })
            CustomizedSettings.Measurements -> adapterList =
                ArrayList(MeasurementPref.entries.map { UnitsAdapterCellData(it.toPrettyString(), it == MeasurementPref.preference(
                    getApplication())) })
            CustomizedSettings.HikeTime -> adapterList =
                ArrayList(HikeTime.entries.map { UnitsAdapterCellData(it.localizedString, it == HikeTime.preference(getApplication())) })
            CustomizedSettings.Temperature -> adapterList =
                ArrayList(TemperaturePreference.entries.map { UnitsAdapterCellData(it.localizedString, it == TemperaturePreference.preference(getApplication())) })
            CustomizedSettings.Environment -> adapterList =
                ArrayList(Environments.entries.map { UnitsAdapterCellData(it.name, it == Environments.preference(getApplication())) })
            else -> {}
        }

        // The sync runs on every rebuild of the list, not only when a value changes.
        syncSettingsToServer()
    }

    fun syncSettingsToServer(){
        this.viewModelScope.launch {

            try {
                val apolloClient = Apollo.apolloClient(hApplication)
                // Temperature and environment are not sent. doNotStore(true) keeps the response
                // out of Apollo's normalized cache.
                apolloClient.mutation(
                    mutation = UpdateUserMutation(
                    user = UpdateUserInput(
                        measurementPreference = Optional.presentIfNotNull(MeasurementPref.preference(hApplication).name),
                        gridReference = Optional.presentIfNotNull(GridRef.preference(hApplication).name),
                        hikeTime = Optional.presentIfNotNull(HikeTime.preference(hApplication).name),
                        locale = Optional.presentIfNotNull(LanguagePreference.getLanguageCodeWithoutCountry(hApplication))
                    )
                    )
                ).doNotStore(true).execute()

            } catch (e: Throwable) {
                // Any failure is printed and dropped, with no retry. The coroutine is cancelled
                // when viewModelScope ends.
                print(e.message)
            }

        }
    }
}
