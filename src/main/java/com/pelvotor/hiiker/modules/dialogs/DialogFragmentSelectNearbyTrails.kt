/*
 * Shows trails for the device's last known location and lets the user switch to a text search of
 * trails. Picking a trail downloads it and reports it to the delegate. onViewCreated sets up the
 * location client, listeners and adapter, then starts the location lookup. That lookup feeds an
 * Apollo query whose results fill nearbyTrailsList, the list handed to the adapter. Typing runs a
 * delayed Typesense search that writes into the same list, clearing the text reloads the location
 * results, and a search result is applied only if the field still holds the text it searched for.
 */
package com.pelvotor.hiiker.modules.dialogs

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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.GetNearbyTrailsQuery
import com.pelvotor.hiiker.adapters.NearbyTrailsAdapter
import com.pelvotor.hiiker.adapters.TrailsForRecordingDelegate
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.DialogFragmentNearbyTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.models.PlannedHikes
import com.pelvotor.hiiker.models.TrailDocument
import com.pelvotor.hiiker.modules.base.BaseDialogFragment
import com.pelvotor.hiiker.modules.explore.models.Typesense
import com.pelvotor.hiiker.modules.mainActivity.hApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The delegate is held weakly and defaults to an empty reference, so every delegate.get()?.call
 * does nothing when no delegate was given or it has been collected.
 */
class DialogFragmentSelectNearbyTrails(var delegate: WeakReference<SelectPlannedTrailDelegate> = WeakReference(null)) : BaseDialogFragment(), TrailsForRecordingDelegate {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var binding: DialogFragmentNearbyTrailsBinding
    lateinit var nearbyTrailsAdapter: NearbyTrailsAdapter
    /**
     * Passed to the adapter in setAdapter and afterwards only cleared and refilled in place, never
     * reassigned, by both the location results and the search results.
     */
    var nearbyTrailsList = ArrayList<TrailDocument>()
    /**
     * Throttles search error toasts: set to false when a toast is shown and back to true five
     * seconds later, so failures inside that window show no further toast.
     */
    var showAlert : Boolean = true
    /**
     * The pending delayed search, kept so the next text change or a cleared field can cancel it.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentNearbyTrailsBinding.inflate(layoutInflater)

        // The window is set up here, before the view is returned, so the dialog shows with a
        // transparent background, no title and full width.
        dialog?.window?.apply {
            // Transparent background
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Remove title
            requestFeature(Window.FEATURE_NO_TITLE)
            // Change layout
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog?.setCanceledOnTouchOutside(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fusedLocationClient is lateinit and getNearbyTrails reads it, so it must be assigned
        // before that call.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        clickListeners()
        // nearbyTrailsCall and search both use nearbyTrailsAdapter, so the adapter has to exist
        // before the first lookup starts.
        setAdapter()
        getNearbyTrails()

        activity?.let { act ->
            PermissionHelper.checkStoragePermission(act)
        }
    }

    private fun getNearbyTrails(dispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        // viewLifecycleOwner throws when there is no view, so every use of it in this class is
        // guarded by a view null check.
        if(view == null) return
        viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
            // Without location permission nothing is loaded and the list stays empty with no
            // layout change.
            if(PermissionHelper.locationPermissionGranted(requireActivity())) {
                val locationResult = fusedLocationClient.lastLocation
                // lastLocation can deliver null, in which case nearbyTrailsCall returns at once
                // and no query is made.
                locationResult.addOnSuccessListener { location ->
                    if(view == null) return@addOnSuccessListener
                    // The success callback is not a coroutine, so a new one is launched to call
                    // the suspend function, after checking again that the view still exists.
                    viewLifecycleOwner.lifecycleScope.launch() {
                        nearbyTrailsCall(location)
                    }
                }
            }
        }
    }

    private suspend fun nearbyTrailsCall(location: Location?, dispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        if(location == null) return
        try {
            // With FetchPolicy.CacheAndNetwork the flow can emit a cached response and then a
            // network response, so the collect block below may run twice and each run replaces the
            // list.
            val response = Apollo.apolloClient(hApplication).query(GetNearbyTrailsQuery(
                latitude = location.latitude.roundTo2Digit(),
                longitude = location.longitude.roundTo2Digit()
            ))
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
                .toFlow()

            response.collect() { response ->
                if(!response.hasErrors()) {
                    if(view == null) return@collect
                    viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
                        binding.noInternetLayout.isGone = true
                        nearbyTrailsList.clear()
                        // A response with no data or no nearbyTrails maps to an empty list, which
                        // shows noItemsLayout.
                        val tempArray = response.data?.nearbyTrails?.map { node ->
                            TrailDocument.fromNearbyTrails(node)
                        } ?: arrayListOf()

                        if(tempArray.isEmpty()){
                            binding.noItemsLayout.isVisible = true
                        } else binding.noItemsLayout.isGone = true
                        nearbyTrailsList.addAll(tempArray)
                        nearbyTrailsAdapter.notifyDataSetChanged()
                    }
                } else {
                    if(view == null) return@collect
                    viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
                        // Only the first error's message is shown.
                        context?.handleAllErrorsToast(response.errors?.first()?.message)
                    }
                }
            }
        } catch (throwable: Throwable) {
            if(view == null) return
            viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
                // The no-internet layout replaces the list only when nothing is shown yet and the
                // network is down; for example, cached results already on screen stay visible and
                // a toast is shown instead.
                if(nearbyTrailsAdapter.data.isEmpty() && !PermissionHelper.checkNetworkAvailable()) {
                    binding.noInternetLayout.isVisible = true
                    binding.noItemsLayout.isGone = true
                } else context?.handleAllErrorsToast(throwable)
            }
        }
    }

    private fun setAdapter() {
        nearbyTrailsAdapter = NearbyTrailsAdapter(requireContext(), nearbyTrailsList, WeakReference(this))
        binding.recyclerViewPlannedTrails.adapter = nearbyTrailsAdapter
    }

    private fun clickListeners() {
        // Back
        binding.textViewBack.clickWithDebounce {
            dismiss()
        }

        // Search
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Non-empty text hides the location header and the empty states while the search
                // is pending.
                if(s.toString().isNotEmpty()) {
                    binding.imageViewClear.isVisible = true
                    binding.noItemsLayout.isGone = true
                    binding.noResultsLayout.isGone = true
                    binding.textViewNearbyTrails.isGone = true

                    searchJob?.cancel()
                    searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        binding.noResultsLayout.isGone = true
                        // Each text change cancels the pending delayed search and starts its own.
                        // Typing "abc" quickly runs one search about one second later, and only
                        // results for the current text fill the list.
                        delay(1000)
                        search(s.toString())
                    }
                } else {
                    // Emptying the field cancels the pending search and reloads location results;
                    // a search already running can still finish, but the text check in search
                    // drops its result.
                    searchJob?.cancel()
                    binding.imageViewClear.isGone = true
                    binding.textViewNearbyTrails.isVisible = true
                    binding.noResultsLayout.isGone = true
                    getNearbyTrails()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Clear
        binding.imageViewClear.clickWithDebounce {
            binding.editTextSearch.apply {
                // Setting empty text fires afterTextChanged with an empty string, which takes the
                // reload branch above.
                setText("")
                clearFocus()
            }
            hideKeyboard()
        }

        // New Route
        binding.buttonNewRoute.clickWithDebounce {
            navigateToRecord()
        }
        binding.buttonNoRouteInternet.clickWithDebounce {
            navigateToRecord()
        }
    }

    private fun navigateToRecord() {
        // The delegate is told before dismissing; if it is gone, the dialog simply closes.
        delegate.get()?.startWithoutRoute()
        dismiss()
    }

    internal fun search(s: String) {
        // The search request runs on Dispatchers.Default and all view changes are posted back to
        // Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                // A null search response leaves the list and layouts unchanged.
                Typesense.searchTrails(requireContext(), s)?.let { response ->
                    val data: List<TrailDocument> = response.toTrailDocument()

                    if(view == null) return@launch

                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // Drops stale results: if "ben" returns after the user typed "bend", the
                        // text no longer matches and nothing is applied.
                        if (s != binding.editTextSearch.text.toString()) return@launch
                        binding.noItemsLayout.isGone = true
                        nearbyTrailsList.clear()
                        nearbyTrailsList.addAll(data)
                        nearbyTrailsAdapter.notifyDataSetChanged()

                        if (nearbyTrailsList.isEmpty()) {
                            binding.noResultsLayout.isVisible = true
                        } else {
                            binding.noResultsLayout.isGone = true
                        }
                    }
                }
            } catch (throwable: Throwable) {
                if(view == null) return@launch
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Offline with an empty list shows the no-internet layout and skips the toast;
                    // offline with items, or any error while online, falls through to the
                    // throttled toast.
                    val connected = PermissionHelper.checkNetworkAvailable()
                    if(!connected) {
                        if(nearbyTrailsAdapter.data.isEmpty()) {
                            binding.noInternetLayout.isVisible = true
                            binding.noItemsLayout.isGone = true
                            return@launch
                        }
                    }
                    if(showAlert) {
                        if(view == null) return@launch
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            context?.handleAllErrorsToast(throwable)
                            showAlert = false
                            delay(5000)
                            showAlert = true
                        }
                    }
                }
            }
        }
    }

    override fun onTrailSelected(trailId: String) {
        hideKeyboard()
        // On success the delegate gets the trail id and the dialog closes; the error string
        // "cancelled" is ignored, and any other error shows a toast and leaves the dialog open.
        TrailZipFileDownloader.downloadWithDialog(trailId, WeakReference(this@DialogFragmentSelectNearbyTrails)) { _, error ->
            when (error) {
                null -> {
                    delegate.get()?.nearbyTrailSelected(trailId)
                    dismiss()
                }
                "cancelled" -> { /*Do nothing*/ }
                else -> context?.handleAllErrorsToast(error)
            }
        }
    }

    /**
     * Planned hikes are not listed in this dialog, so this callback does nothing.
     */
    override fun onPlannedTrailSelected(plan: PlannedHikes, position: Int) {
        /*Not needed*/
    }

    /**
     * Recorded trails are not listed in this dialog, so this callback does nothing.
     */
    override fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int) {
        /*Not needed*/
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView when the view is destroyed, while the adapter
        // field itself is kept.
        binding.recyclerViewPlannedTrails.adapter = null
    }
}
