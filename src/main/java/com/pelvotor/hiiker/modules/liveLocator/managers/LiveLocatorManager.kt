/*
 * Connects live-locator sessions to a map fragment. Session updates from the view model go to the
 * map coordinator, which draws polylines and markers, and callbacks from the dialog, purchase and
 * recording delegates are turned into navigation or web pages. On construction the manager checks
 * the map view, registers its observers, and then opens the dialog if the fragment arguments ask
 * for it. Starting observation asks the view model to load a session. Ending it removes the
 * session from the map, detaches its database listener and drops it from the view model's active
 * list. The fragment and map view are held only weakly.
 */
package com.pelvotor.hiiker.modules.liveLocator.managers

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getLifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showLiveLocatorDialog
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.liveLocator.coordinators.LiveLocatorMapCoordinator
import com.pelvotor.hiiker.modules.liveLocator.delegates.LiveLocatorHelperDelegate
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogLiveLocatorDelegate
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorActiveSession
import com.pelvotor.hiiker.modules.liveLocator.viewModels.LiveLocatorsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class LiveLocatorManager(
    val fragment: WeakReference<BaseMapFragment>,
    val mapView: WeakReference<MapView>,
    registry: LayerRegistry,
    private val recordingDelegate: WeakReference<RecordingNavigationDelegate>? = null
) : LiveLocatorHelperDelegate, DialogPurchasePackageDelegate, DialogLiveLocatorDelegate {

    /**
     * The coordinator gets new weak references to the same fragment and map view, plus the layer
     * registry, and does all the drawing on the map.
     */
    private var liveLocatorMapCoordinator = LiveLocatorMapCoordinator(WeakReference(this.fragment.get()), WeakReference(mapView.get()), registry)
    private val liveLocatorsViewModel = LiveLocatorsViewModel(hApplication)
    /**
     * Ids of the sessions this manager watches, kept free of duplicates by the start and end
     * methods and handed to the live-locator dialog.
     */
    private var currentlyActiveSessionIds = arrayListOf<String>()

    init {
        // check throws IllegalStateException if the map view reference is already cleared, so no
        // manager is built without a map.
        check(mapView.get() != null) {
            "Map view is null. Live locator manager can not be initialized without a map view."
        }
        // Observers are registered first, and only then is a "from" argument read that may open
        // the dialog straight away.
        setObservers()
        checkArguments(fragment.get()?.arguments)
    }

    private fun checkArguments(arguments: Bundle?) {
        arguments?.let { bundle ->
            val from = bundle.getString("from")
            from?.let {
                // Only the exact value "live-locator" opens the dialog; a missing bundle, a
                // missing key or any other value does nothing.
                if (it == "live-locator") {
                    openLiveLocatorPage(WeakReference(fragment.get()))
                }
            }
        }
    }

    fun setObservers() {
        // Each updated session redraws its polyline and moves its marker; this observer is bound
        // to the fragment itself, not to its view lifecycle.
        liveLocatorsViewModel.updatedSession.observe(fragment.get()!!) { session ->
            val lineString = session.lineString
            liveLocatorMapCoordinator.updatePolyline(session, lineString)
            // The marker goes on the last coordinate of the line string, so an update arriving
            // without a line string throws here; a line string with no points yet leaves it as is.
            lineString!!.coordinates().lastOrNull()?.let { liveLocatorMapCoordinator.updateMarker(session, it) }
        }

        // Returns early, leaving only the update observer in place, when the extension reports the
        // view lifecycle owner unavailable, so viewLifecycleOwner below is not read then.
        if (fragment.get()?.getLifeCycleOwnerViewNotAvailable() == true) return

        fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
            // The outer observer runs whenever the active session list is emitted, and each entry
            // gets its own observer that draws the line, sets the current location and adds the
            // marker if it is missing.
            liveLocatorsViewModel.activeSessionsLiveData.observe(fragment.get()!!) { managers ->
                managers.forEach { manager ->
                    manager.observe(fragment.get()!!) {
                        // A session whose polyline is not yet set gets its database listener
                        // attached through setObserver before it is drawn.
                        if (!it.isPolyLineSet) {
                            setObserver(it)
                        }
                        liveLocatorMapCoordinator.setPolyline(it)
                        val location = liveLocatorMapCoordinator.setCurrentLocation(it)
                        liveLocatorMapCoordinator.checkIfMarkerAdded(location, it)
                    }

                }
            }
        }

        // The same guard is checked again before observing the user's own session.
        if (fragment.get()?.getLifeCycleOwnerViewNotAvailable() == true) return

        // Ends the user's own session when it becomes null or when the data manager reports it
        // finished; the end call runs in a coroutine on the fragment's lifecycle scope, so it is
        // cancelled with the fragment.
        LiveLocatorDataManager.liveLocatorSession.observe(fragment.get()!!) {
            if (it == null) {
                fragment.get()?.lifecycleScope?.launch {
                    LiveLocatorDataManager().endLiveLocatorSession()
                }
            } else if (LiveLocatorDataManager().hasFinished()) {
                fragment.get()?.lifecycleScope?.launch {
                    LiveLocatorDataManager().endLiveLocatorSession()
                }
            }
        }
    }

    // LiveLocator delegates methods here

    override fun startObservingLiveLocatorSession(obfuscatedId: String) {
        // The load is requested on every call, even for an id already listed; only the id list is
        // de-duplicated.
        liveLocatorsViewModel.getLiveLocatorSessionBySlug(obfuscatedId)
        if (!currentlyActiveSessionIds.contains(obfuscatedId)) {
            currentlyActiveSessionIds.add(obfuscatedId)
        }
    }

    override fun endObservingLiveLocatorSession(obfuscatedId: String) {
        // Finds the active entry whose session id matches; an unknown id or an empty list makes
        // the whole method do nothing.
        val liveLocator =
            liveLocatorsViewModel.activeSessionsLiveData.value?.find { it.value?.obfuscatedId == obfuscatedId }
        liveLocator?.let {
            // The map layers are removed first, then the database listener is detached, then the
            // entry is dropped from the list and the id from the local list.
            liveLocatorMapCoordinator.removeLiveLocatorSession(it.value!!)

            it.value?.observer?.let { observer ->
                it.value?.databaseRef?.removeEventListener(observer)
            }
            // Removes the entry from the list in place without posting a new value, so observers
            // of the list are not notified by this step.
            liveLocatorsViewModel.activeSessionsLiveData.value?.remove(liveLocator)
            if (currentlyActiveSessionIds.contains(obfuscatedId)) {
                currentlyActiveSessionIds.remove(obfuscatedId)
            }
        }
    }

    override fun openLiveLocatorOnMap(obfuscatedId: String) {
        // Without a recording delegate, navigates through the top-level nav controller to the
        // shared live-locator screen, passing the id as "slug"; otherwise the recording screen
        // handles the navigation.
        if (recordingDelegate == null) {
            fragment.get()?.let {
                it.getTopLevelNavController()?.navigate(R.id.sharedLiveLocatorFragment, bundleOf("slug" to obfuscatedId))
            }
        } else {
            recordingDelegate.get()?.navigateToLiveLocator(obfuscatedId)
        }
    }

    override fun showPurchasePageLiveLocator() {
        fragment.get()?.showPurchasePage(WeakReference(this))
    }

    override fun openLiveLocatorBlog() {
        if (recordingDelegate != null) {
            // The same help article is used in both cases: it is shown inside the recording page
            // when a recording delegate exists, otherwise in a web view on the fragment.
            recordingDelegate.get()?.openBlogOnRecordingPage("https://support.trailapp.example/article/live-locator-share-your-location-with-others/")
        } else {
            fragment.get()?.showWebView("https://support.trailapp.example/article/live-locator-share-your-location-with-others/")
        }
    }

    private fun setObserver(liveLocator: LiveLocatorActiveSession) {
        // Removing the listener before adding it keeps a repeated call from registering the same
        // listener twice on the database reference.
        liveLocator.databaseRef?.removeEventListener(liveLocator.observer!!)
        liveLocator.databaseRef?.addValueEventListener(liveLocator.observer!!)
    }

    fun openLiveLocatorDialog() {
        // Passes the current id list so the dialog can tell which sessions are already being
        // watched.
        fragment.get()?.showLiveLocatorDialog(currentlyActiveSessionIds, WeakReference(this))
    }

    /**
     * Does the same as openLiveLocatorDialog, but on the fragment reference it is given; called
     * from the constructor's argument check.
     */
    private fun openLiveLocatorPage(fragment: WeakReference<Fragment>) {
        fragment.get()?.let {
            it.showLiveLocatorDialog(currentlyActiveSessionIds, WeakReference(this))
        }
    }

    /**
     * The shared-user callbacks from the dialog reuse the live-locator methods unchanged.
     */
    override fun openSharedUserLiveLocator(obfuscatedId: String) {
        openLiveLocatorOnMap(obfuscatedId)
    }

    override fun startObservingSharedUserSession(obfuscatedId: String) {
        startObservingLiveLocatorSession(obfuscatedId)
    }

    override fun endObservingSharedUserSession(obfuscatedId: String) {
        endObservingLiveLocatorSession(obfuscatedId)
    }

    override fun showPurchasePage() {
        // Live Locator specific purchase page show
        showPurchasePageLiveLocator()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        fragment.get()?.showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        fragment.get()?.showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with promoCodeRedeemed set to true.
        fragment.get()?.showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
        // Live Locator has no need to implement this method
    }

    override fun liveLocatorDisabled() {
        // Live Locator has no need to implement this method.
    }

    override fun liveLocatorEnabled() {
        // Live Locator has no need to implement this method.
    }
}
