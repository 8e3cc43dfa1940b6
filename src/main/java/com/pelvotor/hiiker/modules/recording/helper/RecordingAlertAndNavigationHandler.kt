/*
 * Carries out the navigation and alert actions of the recording screen. It reaches the fragment
 * only through a weak reference, and every method first fetches the fragment and does nothing if
 * it has been collected. Recording details held by the view model, such as id, state, type,
 * reference id, time and slug, become the navigation arguments. Back presses either ask for
 * confirmation or leave the screen. Route planning discards the recording after the user confirms.
 * Recording options send anonymous users to the welcome flow instead.
 */
package com.pelvotor.hiiker.modules.recording.helper

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showAlertDialog
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showRecordingOptions
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.RecordingFragmentAlertHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.alerts.DialogAlertNoTitle
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.recording.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recording.fragment.RecordingFragment
import com.pelvotor.hiiker.modules.recording.service.RecordingService
import com.pelvotor.hiiker.modules.recording.viewmodels.RecordingViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import java.lang.ref.WeakReference

class RecordingAlertAndNavigationHandler(
    private val fragmentRef: WeakReference<RecordingFragment>,
    private val viewModel: RecordingViewModel
) {
    /**
     * requireContext throws if the fragment is no longer attached. Null is returned only when the
     * weak reference has been cleared.
     */
    private val context
        get() = getFragment()?.requireContext()

    /**
     * Outside the initial state, leaving would lose the recording, so the user is asked first. In
     * the initial state the screen is simply popped.
     */
    fun handleFragmentOnBackPressed() {
        getFragment()?.let { recordingFragment ->
            var alertMessage =
                recordingFragment.getString(R.string.there_is_an_active_recording_would_you_like_to_discard_it)
            var alertButton = recordingFragment.getString(R.string.discard)
            // Recordings started from a track get a stronger warning and a Delete button instead
            // of Discard.
            if (viewModel.fromTrack == true) {
                alertMessage =
                    recordingFragment.getString(R.string.are_you_sure_you_want_to_exit_without_saving_this_will_remove_all_of_your_progress_to_save_your_recording_press_pause_then_finish)
                alertButton = recordingFragment.getString(R.string.delete)
            }
            if (viewModel.state != RecordingFragmentState.initial) {
                RecordingFragmentAlertHelper.alert(
                    fragmentRef = fragmentRef,
                    title = alertMessage,
                    buttonTitle = alertButton,
                    hikeRecordingId = viewModel.hikeRecordingId
                )
            } else {
                // popBackStack returns false when there is nothing to pop. A missing fragment or
                // nav controller also yields false through the elvis operator.
                val success =
                    getFragment()?.let {
                        getTopLevelNavController(
                            it
                        )
                    }?.popBackStack() ?: false
                // When the pop fails, the handler falls back to the home screen so the user is not
                // left on this screen.
                if (!success) {
                    getFragment()?.let {
                        getTopLevelNavController(
                            it
                        )
                    }
                        ?.navigate(R.id.homeParentV2)
                }
            }
        }
    }

    /**
     * Does nothing when the map has no center. The bearing falls back to 0.0 when none is known
     * yet.
     */
    fun openCoordsBarSettings() {
        getFragment()?.let { recordingFragment ->
            val bundle = Bundle()
            val mapCenter = recordingFragment.getMapCenterInternal()

            mapCenter?.let {
                bundle.putDouble("latitude", it.latitude())
                bundle.putDouble("longitude", it.longitude())
                bundle.putDouble(
                    "bearing",
                    recordingFragment.coordsBarHelperInstance.lastKnownBearing ?: 0.0
                )

                getTopLevelNavController(recordingFragment)?.navigate(
                    R.id.miniCoorsBarSettingsFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Works the same way as showWebView below: both open the URL in the fragment's web view.
     */
    fun openBlogOnRecordingPage(blogUrl: String) {
        getFragment()?.let {
            it.showWebView(blogUrl)
        }
    }

    fun showWebView(url: String) {
        getFragment()?.let {
            it.showWebView(url)
        }
    }

    fun openQuickActionSettings() {
        getFragment()?.let {
            val navController = getTopLevelNavController(it)
            navController?.navigate(
                R.id.assignQuickActionsFragment
            )
        }
    }

    fun openStreetView(
        lat: Double,
        lon: Double
    ) {
        getFragment()?.let {
            val bundle =
                Bundle().apply {
                    putDouble("lat", lat)
                    putDouble("lon", lon)
                }
            getTopLevelNavController(it)?.navigate(R.id.streetViewFragment, bundle)
        }
    }
    /**
     * Asks for confirmation before route planning, because planning a route replaces the active
     * recording.
     */
    fun planRouteFromWaypoint(waypoint: Point) {
        getFragment()?.let { recordingFragment ->
            context?.let {
                DialogAlertOptions(
                    context = it,
                    message = recordingFragment.getString(R.string.do_you_want_to_discard_the_current_recording_to_proceed_with_route_planning),
                    positiveString = recordingFragment.getString(R.string.discard),
                    negativeString = recordingFragment.getString(android.R.string.cancel),
                    delegate =
                        object : DialogAlertOptionsDelegate {
                                override fun positiveClicked() {
                                    // The recording service is stopped before the stored recording
                                    // is deleted.
                                    getHApplication().stopService(
                                        Intent(
                                            getHApplication(),
                                            RecordingService::class.java
                                        )
                                    )

                                    // Deletion is skipped when the view model holds no recording
                                    // id.
                                    viewModel.hikeRecordingId?.toLong()?.let {
                                        RecordingsRepository(getHApplication()).recordingsDAO.deleteRecording(
                                            it
                                        )
                                    }

                                    val bundle = Bundle()

                                    bundle.putDouble("lat", waypoint.latitude())
                                    bundle.putDouble("lon", waypoint.longitude())
                                    // The recording screen is popped first, so the planner takes
                                    // its place on the back stack instead of sitting above it.
                                    getTopLevelNavController(recordingFragment)?.popBackStack()
                                    getTopLevelNavController(recordingFragment)?.navigate(
                                        R.id.plannerFragment,
                                        bundle
                                    )
                                }

                                // Cancelling leaves the recording and the navigation stack
                                // untouched.
                                override fun negativeClicked() {
                                }
                            }
                ).show()
            }
        }
    }
    fun openRecordingOptionsDialog() {
        getFragment()?.let { recordingFragment ->
            val user = FirebaseAuth.getInstance().currentUser

            // A missing user counts as not anonymous, so that user gets the recording options
            // directly.
            val isAnonymous = user?.isAnonymous == true

            if (isAnonymous) {
                // The recording screen is popped, and its full state, including the state name as
                // a string, is passed on so the welcome flow can return to Record with it.
                getTopLevelNavController(recordingFragment)?.popBackStack()

                val args =
                    bundleOf(
                        "fromRecord" to true,
                        "id" to viewModel.hikeRecordingId,
                        "referenceId" to viewModel.referenceId,
                        "time" to viewModel.time,
                        "type" to viewModel.type,
                        "state" to viewModel.state.name,
                        "slug" to viewModel.slug
                    )

                NavigateToWelcomeHelper
                    .navigateToWelcomeFromFragment(
                        fragment = WeakReference(recordingFragment),
                        args = args,
                        targetFragmentId = WelcomePages.Record,
                    )
            } else {
                showRecordingOptions(recordingFragment, WeakReference(recordingFragment))
            }
        }
    }

    fun navigateToSaveScreen() {
        getFragment()?.let { recordingFragment ->
            val args =
                bundleOf(
                    "id" to viewModel.hikeRecordingId,
                    "referenceId" to viewModel.referenceId,
                    "time" to viewModel.time,
                )

            // Only curated recordings pass their slug and the curated flag to the save screen.
            if (viewModel.type == "CuratedRecording") {
                args.putString("slug", viewModel.slug)
                args.putBoolean("isCuratedTrail", true)
            }

            getTopLevelNavController(recordingFragment)
                ?.navigate(R.id.recordingSaveFragment, args)
        }
    }

    fun showRecordingErrorDialog() {
        context?.let {
            DialogAlertNoTitle(
                it,
                getFragment()?.getString(R.string.recording_error) ?: "Recording Error"
            ).show()
        }
    }
    fun showAlertDialog(message: String) {
        context?.let { context ->
            getFragment()?.let {
                // This call goes to the three-argument showAlertDialog extension, not to this
                // method, so it does not recurse.
                showAlertDialog(
                    it,
                    message,
                    context
                )
            }
        }
    }

    fun navigateToLiveLocator(obfuscatedId: String) {
        getFragment()?.let { recordingFragment ->
            val bundle =
                Bundle().apply {
                    putString("slug", obfuscatedId)
                }

            getTopLevelNavController(recordingFragment)
                ?.navigate(R.id.sharedLiveLocatorFragment, bundle)
        }
    }

    fun openMapStyleInfoPage(mapStyle: MapStyleV3) {
        getFragment()?.let {
            val bundle =
                Bundle().apply {
                    // Passes the style's info name, not the enum name.
                    putString("mapStyle", mapStyle.type.nameForInfo)
                }
            getTopLevelNavController(it)
                ?.navigate(R.id.mapLayersInfoFragment, bundle)
        }
    }

    fun openPurchasePage(promoCodeRedeemed: Boolean = false) {
        getFragment()?.let {
            it.showPurchasePage(
                weakFragment = WeakReference(it),
                promoCodeRedeemed = promoCodeRedeemed
            )
        }
    }

    fun openWeatherSettingsPage(overlay: OverlaysEnum) {
        getFragment()?.let {
            val bundle =
                Bundle().apply {
                    // The overlay is passed by its enum name, so the receiving screen must resolve
                    // that same name.
                    putString("overlay", overlay.name)
                }

            getTopLevelNavController(it)?.navigate(
                R.id.mapStylesWeatherSettingsFragment,
                bundle
            )
        }
    }

    /**
     * Returns null once the fragment has been garbage-collected, which turns every public method
     * into a no-op.
     */
    private fun getFragment(): RecordingFragment? = fragmentRef.get()
}
