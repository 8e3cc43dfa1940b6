/*
 * Runs a bottom sheet where the user switches sharing of their own live location on or off, picks
 * how long it lasts, shares its link, and sees sessions other people share with them. State is
 * shared through values on LiveLocatorDataManager's companion (session, session id, ended flag,
 * error, throwable), which this sheet both reads and acts on through the manager instance.
 * onViewCreated wires observers first, then asks the view model for the shared-with-me list, sets
 * the toggle from the stored session id, and only then builds the adapters. Taps on the toggle,
 * the duration grid and the list rows go through permission and subscription checks before
 * reaching the manager or the host delegate.
 */
package com.pelvotor.hiiker.modules.liveLocator.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.apollographql.apollo3.api.Error
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogLiveLocatorBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isAppEligibleForForegroundService
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.PermissionResultCallback
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.liveLocator.adapter.FinishingTimeAdapter
import com.pelvotor.hiiker.modules.liveLocator.adapter.FinishingTimeAdapterDelegate
import com.pelvotor.hiiker.modules.liveLocator.adapter.SharedWithMeAdapter
import com.pelvotor.hiiker.modules.liveLocator.adapter.SharedWithMeAdapterDelegate
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.modules.liveLocator.helpers.LiveLocatorLinkHelper
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager.Companion.clearError
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager.Companion.error
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager.Companion.liveLocatorSession
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager.Companion.sessionEnded
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager.Companion.sessionId
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager.Companion.throwable
import com.pelvotor.hiiker.modules.liveLocator.viewModels.LiveLocatorViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Acts as the delegate of both adapters, so duration picks and shared-with-me row taps come back
 * to the overrides at the end of this class.
 */
class DialogFragmentLiveLocator: BaseDialogBottomSheet(), FinishingTimeAdapterDelegate,
    SharedWithMeAdapterDelegate {

    companion object {
        /**
         * Both values are set as plain properties, not through arguments. An instance not built
         * here (one the system makes again) has no delegate, and its delegate calls do nothing.
         */
        fun newInstance(
            activeSessions: ArrayList<String>,
            delegate: WeakReference<DialogLiveLocatorDelegate>
        ): DialogFragmentLiveLocator = DialogFragmentLiveLocator().apply {
            this.delegate = delegate
            this.activeSessions = activeSessions
        }
    }

    /**
     * Scoped to this fragment; supplies the shared-with-me flow and its own error and throwable
     * LiveData, which are separate from the manager's error and throwable flows imported above.
     */
    private val liveLocatorViewModel by viewModels<LiveLocatorViewModel>()

    private lateinit var binding: DialogLiveLocatorBinding

    /**
     * Defaults to an empty reference, so every delegate.get()?. call here is a no-op until
     * newInstance sets it.
     */
    var delegate: WeakReference<DialogLiveLocatorDelegate> = WeakReference(null)

    /**
     * Handed to SharedWithMeAdapter in setAdapters, so it must be set before the view is created,
     * as newInstance does.
     */
    var activeSessions = ArrayList<String>()

    /**
     * Built in setAdapters, which runs after setObservers; the LiveData observers and the
     * repeatOnLifecycle collector that touch them only deliver once the view lifecycle reaches
     * STARTED, by which point both exist.
     */
    private lateinit var finishingTimeAdapter: FinishingTimeAdapter
    private lateinit var sharedWithMeAdapter: SharedWithMeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLocatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        isAnalytical = true

        // Lowers the scrim behind the sheet to 10 percent; the edited attributes are assigned back
        // so the window applies them.
        dialog?.apply {
            window?.attributes?.apply {
                dimAmount = 0.1f
                window?.attributes = this
            }
        }

        // Clears any error left in the manager each time the sheet starts, in a coroutine on the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            clearError()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setObservers()

        // The result comes back through liveLocatorsCurrentViewedFlow, collected in setObservers.
        liveLocatorViewModel.getCurrentLiveLocatorSessions()

        // A non-null stored session id means a session is already running, so reopening the sheet
        // shows the toggle on and the session panel visible.
        binding.toggleShareLocation.isChecked = sessionId != null

        setLiveLocation(binding.toggleShareLocation.isChecked)

        setAdapters()

        clickListeners()
    }

    private fun setObservers() {

        // Every emission first redraws the panel from the toggle; only a non-null session also
        // hides loading, fills the link, tells the delegate and syncs the duration grid.
        liveLocatorSession.observe(viewLifecycleOwner) { session ->
            setLiveLocation(binding.toggleShareLocation.isChecked)

            session?.let { currentSession ->

                hideLoading()

                binding.textViewLink.text =
                    LiveLocatorLinkHelper.createLiveLocatorLink(obfuscatedId = currentSession.obfuscatedId)

                delegate.get()?.liveLocatorEnabled()

                // Maps the session's stored minutes back to a grid entry, so a session made with
                // FourHours shows FourHours selected instead of the OneHour default from
                // setAdapters.
                finishingTimeAdapter.selectItem =
                    LiveLocatorFinishingTime.fromDurationMinutes(
                        currentSession.durationMinutes
                    )

                finishingTimeAdapter.notifyDataSetChanged()

                binding.textViewLiveUntil.text = LiveLocatorFinishingTime.getLiveUntil(
                    LiveLocatorFinishingTime.fromDurationMinutes(currentSession.durationMinutes),
                    currentSession.createdAt
                )
            }
        }

        // Only a true value acts; false or null leave the sheet as it is. The toggle is set off
        // only if it is on, then the panel is hidden and the delegate told.
        sessionEnded.observe(viewLifecycleOwner) { tab ->

            if (tab == true) {
                if (binding.toggleShareLocation.isChecked)
                    binding.toggleShareLocation.isChecked = false

                setLiveLocation(false)

                delegate.get()?.liveLocatorDisabled()
            }
        }

        // View model failures only stop the spinner and show a toast; the toggle is left as it is.
        liveLocatorViewModel.error.observe(viewLifecycleOwner) {
            hideLoading()

            context?.handleAllErrorsToast(error = it)
        }

        liveLocatorViewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()

            context?.handleAllErrorsToast(throwable = it)
        }

        // Collection stops below STARTED and restarts on return; a null or empty list hides the
        // section, and a non-empty one replaces the adapter data as a whole.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                liveLocatorViewModel.liveLocatorsCurrentViewedFlow.collect { viewedList ->
                    if (viewedList != null) {
                        if (viewedList.isNotEmpty()) {
                            binding.sharedWithMeLayout.visibility = View.VISIBLE
                            sharedWithMeAdapter.data = viewedList
                            sharedWithMeAdapter.notifyDataSetChanged()
                        } else {
                            binding.sharedWithMeLayout.visibility = View.GONE
                        }
                    } else {
                        binding.sharedWithMeLayout.visibility = View.GONE
                    }
                }
            }
        }

        // Manager errors are collected for the whole view lifetime, and clearError is called after
        // each one is handled.
        viewLifecycleOwner.lifecycleScope.launch {
            error.collect { error ->

                handleError(error)

                clearError()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            throwable.collect { throwable ->

                handleThrowableError(throwable)

                clearError()
            }
        }
    }

    /**
     * A null value does nothing. Otherwise the panel is hidden, and the toggle is turned off as
     * well when no session is known to be running (ended flag null or true); with the flag false
     * the toggle stays on.
     */
    private fun handleThrowableError(throwable: Throwable?) {
        hideLoading()
        if (throwable != null) {
            makeToast(getString(R.string.live_locator_session_not_available_please_check_your_connection_and_try_again))
            setLiveLocation(false)
            if (sessionEnded.value == null || sessionEnded.value == true) {
                binding.toggleShareLocation.isChecked = false
                setLiveLocation(false)
            }
        }
    }

    /**
     * Same as handleThrowableError, except the panel is left visible unless the toggle is also
     * reset.
     */
    private fun handleError(error: Error?) {
        hideLoading()
        if (error != null) {
            makeToast(getString(R.string.live_locator_session_not_available_please_check_your_connection_and_try_again))

            if (sessionEnded.value == null || sessionEnded.value == true) {
                binding.toggleShareLocation.isChecked = false
                setLiveLocation(false)
            }
        }
    }

    /**
     * Switches the status text and shows or hides the panel, separator and map link together;
     * callers pass the toggle state or false.
     */
    private fun setLiveLocation(showLiveLocatorViews: Boolean) {
        if (showLiveLocatorViews) {
            binding.textViewShareLocation.text = requireContext().getString(R.string.share_location_on)
            binding.sharedLocationLayout.visibility = View.VISIBLE
            binding.sharedWithMeTopSeparator.visibility = View.VISIBLE
            binding.textViewViewOnMap.visibility = View.VISIBLE
        } else {
            binding.textViewShareLocation.text = requireContext().getString(R.string.share_location_off)
            binding.sharedLocationLayout.visibility = View.GONE
            binding.sharedWithMeTopSeparator.visibility = View.GONE
            binding.textViewViewOnMap.visibility = View.GONE
        }
    }

    private fun setAdapters() {
        // Four durations in a three-column grid, so EightHours wraps onto a second row.
        val timeList = arrayListOf(
            LiveLocatorFinishingTime.FifteenMinutes,
            LiveLocatorFinishingTime.OneHour,
            LiveLocatorFinishingTime.FourHours,
            LiveLocatorFinishingTime.EightHours
        )

        finishingTimeAdapter = FinishingTimeAdapter(
            data = timeList,
            delegate = WeakReference(this)
        )

        val layoutManager = GridLayoutManager(requireContext(), 3)

        // Default pick before any session arrives; the session observer overwrites it with the
        // running session's duration.
        finishingTimeAdapter.selectItem = LiveLocatorFinishingTime.OneHour

        binding.recyclerViewFinishingTime.layoutManager = layoutManager
        binding.recyclerViewFinishingTime.adapter = finishingTimeAdapter

        // Starts empty and is filled by the shared-with-me flow collector.
        sharedWithMeAdapter = SharedWithMeAdapter(
            context = requireContext(),
            data = arrayListOf(),
            activeSessions = activeSessions,
            delegate = WeakReference(this)
        )
        binding.recyclerViewSharedWithMe.adapter = sharedWithMeAdapter
    }

    private fun clickListeners() {
        // The toggle's isChecked is read when the callbacks run, as the state the user wants: on
        // creates a session, off ends it, but only with location permission granted and a ProPlus
        // customer.
        binding.toggleShareLocation.clickWithDebounce {
            PermissionHelper.checkAndRequestAllLocationPermissions(
                activity = requireActivity(),
                callback = WeakReference(object : PermissionResultCallback {
                    override fun result() {
                        if (PermissionHelper.locationPermissionGranted(WeakReference(requireActivity()))) {

                            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                                    if (customerInfo.isProPlus) {

                                        if (binding.toggleShareLocation.isChecked) {
                                            showLoading()

                                            // No recording is tied to the session; the loading
                                            // shown above is hidden when the new session reaches
                                            // the liveLocatorSession observer or an error arrives.
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                LiveLocatorDataManager.getInstance().createLiveLocatorSession(
                                                    duration = finishingTimeAdapter.selectItem,
                                                    recordingId = null
                                                )
                                            }

                                        } else {
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                LiveLocatorDataManager.getInstance().endLiveLocatorSession()
                                            }
                                        }

                                    } else {
                                        // Without ProPlus the host shows the purchase page, the
                                        // toggle is reset and the sheet closes.
                                        delegate.get()?.showPurchasePage()
                                        binding.toggleShareLocation.isChecked = false
                                        dismiss()
                                    }
                                }
                        }
                    }

                })
            )
        }

        // Both share targets send whatever textViewLink holds, which the session observer fills
        // from the current session.
        binding.shareLinkLayout.clickWithDebounce {
            shareLiveLocationLink()
        }

        binding.imageViewShare.clickWithDebounce {
            shareLiveLocationLink()
        }

        binding.textViewViewOnMap.clickWithDebounce {
            dismiss()
            // Nothing opens while the session has not been loaded yet. This item is only made
            // visible while the toggle is on.
            liveLocatorSession.value?.obfuscatedId?.let { delegate.get()?.openSharedUserLiveLocator(it) }
        }

        // The delegate is held weakly, so it can still be called after dismiss.
        binding.imageViewInfo.clickWithDebounce {
            dismiss()
            delegate.get()?.openLiveLocatorBlog()
        }
    }

    private fun shareLiveLocationLink() {
        shareLink(binding.textViewLink.text.toString())
    }

    /**
     * Changes the duration of the running session through the manager; it needs location
     * permission and foreground service eligibility, otherwise a toast asks for permissions and
     * nothing is sent.
     */
    override fun finishingTimeAdapterSelected(tab: LiveLocatorFinishingTime, position: Int) {
        PermissionHelper.checkAndRequestAllLocationPermissions(
            activity = requireActivity(),
            callback = WeakReference(object : PermissionResultCallback {
                override fun result() {
                    if (PermissionHelper.locationPermissionGranted(WeakReference(requireActivity()))) {

                        if (activity?.isAppEligibleForForegroundService() == true) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                LiveLocatorDataManager.getInstance().updateLiveLocatorSession(duration = tab)
                            }
                        } else {
                            makeToast(getString(R.string.please_enable_location_permissions_to_start_sharing_your_location))
                        }
                    }
                }
            })
        )
    }

    /**
     * Closes the sheet before the host opens the shared user's view; the item's id is asserted
     * non-null.
     */
    override fun sharedWithMeAdapterClicked(sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed) {
        dismiss()
        delegate.get()?.openSharedUserLiveLocator(sharedWithMeItem.obfuscatedId!!)
    }

    /**
     * Row-level observe start and end are forwarded to the host with the item's id, leaving the
     * sheet open.
     */
    override fun sharedWithMeAdapterStartObserving(sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed) {
        delegate.get()?.startObservingSharedUserSession(sharedWithMeItem.obfuscatedId!!)
    }

    override fun sharedWithMeAdapterEndObserving(sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed) {
        delegate.get()?.endObservingSharedUserSession(sharedWithMeItem.obfuscatedId!!)
    }

    /**
     * Detaches both adapters from their RecyclerViews when the view goes, so the views no longer
     * hold them.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.recyclerViewFinishingTime.adapter = null
        binding.recyclerViewSharedWithMe.adapter = null
    }
}
