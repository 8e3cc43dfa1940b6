package com.pelvotor.hiiker.modules.mapStyles.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.UserIdJWTPref
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The state the map styles sheet and its tabs share (styles, overlays, points of interest): what
 * the opening screen passed in, the tab shown, and the screen to report back to.
 */
class MapStylesViewModel(application: Application) : AndroidViewModel(application) {

    var trailId: String? = null
    var title: String? = null
    var bundleFromRecord: Bundle? = null
    var fromMapPage: Boolean = true
    var is3DEnabled: Boolean = false
    var hideHikingLayer: Boolean = false
    var isPrintMap: Boolean = false
    var selectedTab: Int = 0

    /**
     * Held weakly, so the activity-scoped view model does not keep a closed sheet or screen alive.
     */
    var delegate: WeakReference<DialogFragmentMapStylesDelegate>? = null
    var recordingDelegate: WeakReference<RecordingNavigationDelegate>? = null

    var error = MutableLiveData<Error?>()
    var throwable = MutableLiveData<Throwable?>()

    /**
     * JvmName keeps these from clashing with the JVM setters Kotlin generates for the public vars
     * of the same names.
     */
    @JvmName("selectTab")
    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    @JvmName("useDelegate")
    fun setDelegate(delegate: WeakReference<DialogFragmentMapStylesDelegate>) {
        this.delegate = delegate
    }

    @JvmName("useRecordingDelegate")
    fun setRecordingDelegate(recordingDelegate: WeakReference<RecordingNavigationDelegate>?) {
        this.recordingDelegate = recordingDelegate
    }

    /**
     * The user's own trails overlays are served for the user's id and map token, so the user is
     * read first; then the overlay is added to or removed from the map.
     */
    fun getUser(overlay: OverlaysEnum, shouldAdd: Boolean) {
        val uid = FirebaseAuth.getInstance().uid ?: return
        viewModelScope.launch {
            try {
                // CacheFirst: a cached user is used without a network call, so the id and token
                // saved below come from the cache when one is present.
                val response = Apollo.apolloClient(getApplication())
                    .query(GetUserQuery(uid))
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .execute()
                val user = response.data?.user
                // A missing user with no GraphQL error posts null to error, and the overlay is
                // left unchanged.
                if (response.hasErrors() || user == null) {
                    error.value = response.errors?.firstOrNull()
                    return@launch
                }
                // The id and token are saved before the URL is built and the delegate is told.
                // Anything that reads UserIdJWTPref after this sees the new values.
                UserIdJWTPref.saveUserId(user.id)
                UserIdJWTPref.saveUserJWT(user.userJwt.toString())
                delegate?.get()?.mapStylesMyTrailsOverlaySelected(
                    OverlaysEnum.getTrailsOverlayUrl(overlay, getApplication()), shouldAdd, overlay
                )
            } catch (e: Throwable) {
                // On a failure nothing is saved and the delegate is not called.
                throwable.value = e
            }
        }
    }

    /**
     * The view model belongs to the activity, so a new sheet starts from the opening values.
     */
    fun clearViewModel() {
        trailId = null
        title = null
        bundleFromRecord = null
        fromMapPage = true
        is3DEnabled = false
        hideHikingLayer = false
        isPrintMap = false
        selectedTab = 0
        delegate = null
        recordingDelegate = null
        // Observers receive null here, so they must treat a null error or throwable as nothing to
        // show.
        error.value = null
        throwable.value = null
    }
}
