/*
 * Shows a dialog for picking a trail to record along, filled either with trails near the device's
 * last known location (from a GraphQL query) or with search results for the text the user types.
 * onViewCreated sets up the location client, the listeners and the adapter, then loads nearby
 * trails. Typing switches to a delayed search, and clearing the text reloads nearby trails. Both
 * loaders replace the contents of the one list given to the adapter. Picking a trail downloads its
 * zip before the delegate is told, while the new-route buttons ask the delegate to start without a
 * route.
 */
package com.pelvotor.hiiker.modules.nearbyTrailsRecording.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.GetNearbyTrailsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.DialogFragmentNearbyTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogFragment
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import com.pelvotor.hiiker.modules.explore.models.Typesense
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.nearbyTrailsRecording.adapter.NearbyTrailsAdapter
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.TrailsForRecordingDelegate
import com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment.SelectPlannedTrailDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The delegate is held weakly, and the default is an empty reference, so every delegate call is
 * skipped when none was given or it has been collected.
 */
class DialogFragmentSelectNearbyTrails(var delegate: WeakReference<SelectPlannedTrailDelegate> = WeakReference(null)) :
    BaseDialogFragment(), TrailsForRecordingDelegate {
    lateinit var binding: DialogFragmentNearbyTrailsBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var nearbyTrailsAdapter: NearbyTrailsAdapter
    /**
     * This is the list handed to the adapter in setAdapter, so every loader clears and refills it
     * in place and then calls notifyDataSetChanged instead of assigning a new list.
     */
    var nearbyTrailsList = arrayListOf<TrailDocument>()
    /**
     * Throttles search error toasts: once one is shown, further search errors show nothing for
     * five seconds.
     */
    var showAlert = true
    /**
     * Holds the pending delayed search, so the next text change can cancel it.
     */
    private var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentNearbyTrailsBinding.inflate(layoutInflater)
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The title feature is requested here, while the dialog window is still being set
                // up.
                requestFeature(Window.FEATURE_NO_TITLE)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the location client and adapter are lateinit and must be set before
        // getNearbyTrails uses them, or an access would throw.
        fusedLocationClient = LocationServices
            .getFusedLocationProviderClient(requireActivity())
        clickListeners()
        setAdapter()
        getNearbyTrails()
        activity?.let { PermissionHelper.checkStoragePermission(it) }
    }

    /**
     * Returns early when there is no view, because viewLifecycleOwner is only available while a
     * view exists. Without location permission nothing is requested and the list keeps whatever it
     * showed.
     */
    private fun getNearbyTrails(dispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        view ?: return
        viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
            if (PermissionHelper.locationPermissionGranted(WeakReference(requireActivity()))) {
                // lastLocation can succeed with a null location, which nearbyTrailsCall ignores.
                // The view is checked again because this callback can arrive after the view is
                // gone.
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    view ?: return@addOnSuccessListener
                    viewLifecycleOwner.lifecycleScope.launch {
                        nearbyTrailsCall(location)
                    }
                }
            }
        }
    }

    /**
     * With CacheAndNetwork the flow can emit a cached response and then a network one, so the
     * collect body may run twice, each time replacing the list.
     */
    suspend fun nearbyTrailsCall(location: Location?) {
        location ?: return
        try {
            val apollo = Apollo.apolloClient(hApplication)
            apollo.query(
                GetNearbyTrailsQuery(
                    roundTo2Digit(location.latitude), roundTo2Digit(location.longitude)
                )
            ).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow().collect { response ->
                if (!response.hasErrors()) {
                    view ?: return@collect
                    withContext(Dispatchers.Main) {
                        binding.noInternetLayout.visibility = View.GONE
                        nearbyTrailsList.clear()
                        val nearbyTrails = response.data?.nearbyTrails?.map { nearbyTrail ->
                            TrailDocument.fromNearbyTrails(nearbyTrail)
                        } ?: arrayListOf()
                        // An empty or missing nearbyTrails result shows the no-items layout, while
                        // any trails hide it.
                        if (nearbyTrails.isNotEmpty()) binding.noItemsLayout.visibility =
                            View.GONE
                        else binding.noItemsLayout.visibility = View.VISIBLE
                        nearbyTrailsList.addAll(nearbyTrails)
                        nearbyTrailsAdapter.notifyDataSetChanged()
                    }
                } else {
                    view ?: return@collect
                    withContext(Dispatchers.Main) {
                        // Only the first GraphQL error's message is passed to the toast.
                        val message = response.errors?.first()?.message
                        context?.handleAllErrorsToast(message)
                    }
                }
            }
        } catch (e: Throwable) {
            view ?: return
            withContext(Dispatchers.Main) {
                // A thrown failure while nothing is listed and the network is down shows the
                // no-internet layout instead of a toast. Otherwise the exception is toasted.
                if (nearbyTrailsAdapter.data.isEmpty() && !PermissionHelper.checkNetworkAvailable()) {
                    binding.noInternetLayout.visibility = View.VISIBLE
                    binding.noItemsLayout.visibility = View.GONE
                    return@withContext
                }
                context?.handleAllErrorsToast(e)
            }
        }
    }

    private fun setAdapter() {
        nearbyTrailsAdapter =
            NearbyTrailsAdapter(requireContext(), nearbyTrailsList, WeakReference(this))
        binding.recyclerViewPlannedTrails.adapter = nearbyTrailsAdapter
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            dismiss()
        }
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.imageViewClear.visibility = View.VISIBLE
                    binding.noItemsLayout.visibility = View.GONE
                    binding.noResultsLayout.visibility = View.GONE
                    binding.textViewNearbyTrails.visibility = View.GONE
                    // Each keystroke cancels the pending delayed search and starts its own, so
                    // typing "abc" quickly runs one search about one second later, and only
                    // results for the current text fill the list.
                    searchJob?.cancel()
                    searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        binding.noResultsLayout.visibility = View.GONE
                        delay(1000)
                        search(s.toString())
                    }
                } else {
                    // Cancelling here stops a pending search from landing after the field is
                    // cleared and replacing the nearby list that is reloaded next.
                    searchJob?.cancel()
                    binding.imageViewClear.visibility = View.GONE
                    binding.textViewNearbyTrails.visibility = View.VISIBLE
                    binding.noResultsLayout.visibility = View.GONE
                    getNearbyTrails()
                }
            }
        })
        binding.imageViewClear.clickWithDebounce {
            // Setting empty text runs afterTextChanged's empty branch, which hides this button and
            // reloads nearby trails.
            binding.editTextSearch.setText("")
            binding.editTextSearch.clearFocus()
            hideKeyboard()
        }
        binding.buttonNewRoute.clickWithDebounce {
            navigateToRecord()
        }
        binding.buttonNoRouteInternet.clickWithDebounce {
            navigateToRecord()
        }
    }

    /**
     * Asks the delegate to start recording with no route, then closes the dialog even when no
     * delegate is set.
     */
    private fun navigateToRecord() {
        delegate.get()?.startWithoutRoute()
        dismiss()
    }

    /**
     * The search and the conversion to TrailDocument run on Dispatchers.Default. Only the view
     * updates switch to Main.
     */
    fun search(query: String) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                Typesense.searchTrails(requireContext(), query).run {
                    val nearbyTrails = toTrailDocument()
                    view ?: return@launch
                    withContext(Dispatchers.Main) {
                        // Drops results whose query no longer matches the field. For example, a
                        // search for "ab" that finishes after the user typed "abc", or after the
                        // field was cleared, leaves the list alone.
                        if (query != binding.editTextSearch.text.toString()) return@withContext
                        binding.noItemsLayout.visibility = View.GONE
                        nearbyTrailsList.clear()
                        nearbyTrailsList.addAll(nearbyTrails)
                        nearbyTrailsAdapter.notifyDataSetChanged()
                        // An empty result shows the no-results layout, while the no-items layout
                        // stays hidden during search.
                        if (nearbyTrailsList.isEmpty()) binding.noResultsLayout.visibility =
                            View.VISIBLE
                        else binding.noResultsLayout.visibility = View.GONE
                    }
                }
            } catch (exception: Throwable) {
                view ?: return@launch
                withContext(Dispatchers.Main) {
                    // When offline with an empty list, the no-internet layout replaces the toast.
                    // Offline with items already shown falls through to the throttled toast.
                    if (!PermissionHelper.checkNetworkAvailable()) {
                        if (nearbyTrailsAdapter.data.isEmpty()) {
                            binding.noInternetLayout.visibility = View.VISIBLE
                            binding.noItemsLayout.visibility = View.GONE
                            return@withContext
                        }
                    }
                    if (showAlert) {
                        view ?: return@withContext
                        context?.handleAllErrorsToast(exception)
                        // The reset waits inside this Main coroutine, so errors in the next five
                        // seconds skip the toast.
                        showAlert = false
                        delay(5000L) // Re setting this showAlert variable value after 5 seconds.
                        showAlert = true
                    }
                }
            }
        }
    }

    /**
     * Downloads the trail's zip with a progress dialog before reporting it. An error of
     * "cancelled" returns quietly, and any other error is toasted. The delegate is told and the
     * dialog closed only when there is no error.
     */
    override fun onTrailSelected(trailId: String) {
        hideKeyboard()
        TrailZipFileDownloader.downloadWithDialog(
            trailId = trailId,
            updatedAt = null,
            fragment = WeakReference(this)
        ) { _, error ->
            if (error != null) {
                if (error != "cancelled") {
                    context?.handleAllErrorsToast(error)
                }
                return@downloadWithDialog
            }
            delegate.get()?.nearbyTrailSelected(trailId)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView when the view is destroyed. The fragment
        // itself still holds the adapter and the list.
        binding.recyclerViewPlannedTrails.adapter = null
    }

    /**
     * This dialog only lists nearby or searched trails, so the planned and recorded trail
     * callbacks have no effect here.
     */
    override fun onPlannedTrailSelected(
        plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
        position: Int
    ) {
    }

    override fun onTrackedTrailSelected(
        recording: GetAllRecordedTrailsQuery.Recording,
        position: Int
    ) {
    }
}
