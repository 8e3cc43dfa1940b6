/*
 * Shows a park's points of interest as a list, loaded by a slug taken from the fragment arguments.
 * When the view is created it registers a back handler, builds the list adapter, subscribes to the
 * view model's error and park streams, and then asks the view model to fetch the park. When a park
 * with points of interest arrives, the loading placeholder is hidden and the list is filled.
 * Tapping an item opens the park map for that point.
 */
package com.pelvotor.hiiker.modules.parkOverview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentParkAmenitiesBinding
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkAmenitiesAdapter
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkAmenitiesDelegate
import com.pelvotor.hiiker.modules.parkOverview.viewModel.ParkAmenitiesViewModel
import com.pelvotor.hiiker.router.RestorePagePref
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.lang.ref.WeakReference

class ParkAmenitiesFragment : BaseFragment(), ParkAmenitiesDelegate {
    lateinit var parkAmenitiesAdapter: ParkAmenitiesAdapter
    private val parkAmenitiesViewModel: ParkAmenitiesViewModel by viewModels()
    lateinit var binding: FragmentParkAmenitiesBinding
    /**
     * The callback is enabled from the start, so it consumes every back press while registered; it
     * clears the saved page to restore and pops the top-level navigation controller, and if there
     * is no controller nothing is popped.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            RestorePagePref.removePageToRestore()
            getTopLevelNavController()?.apply {
                popBackStack()
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParkAmenitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // The adapter must exist before the park collector runs, because that collector assigns to
        // the lateinit adapter.
        setAdapter()
        setObservers()
        callGetPark()
    }

    private fun callGetPark() {
        parkAmenitiesViewModel.apply {
            // The slug is kept on the view model so the item click handler can pass the same slug
            // to the map screen.
            parkSlug = arguments?.getString("slug")
            getParkBySlug()
        }
    }

    private fun setObservers() {
        parkAmenitiesViewModel.error.observe(viewLifecycleOwner) {
            context?.let { context -> context.handleAllErrorsToast(it.message) }
        }

        parkAmenitiesViewModel.throwable.observe(viewLifecycleOwner) {
            context?.let { context -> context.handleAllErrorsToast(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older park once a newer one is emitted; a null park
            // or null pois list leaves the placeholder and list unchanged.
            parkAmenitiesViewModel.park.collectLatest { park ->
                park?.pois?.let {
                    binding.shimmerContainer.visibility = View.GONE
                    parkAmenitiesAdapter.data = it
                    // The whole data list is replaced, so the entire list is redrawn.
                    parkAmenitiesAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setAdapter() {
        // The fragment is handed over as the delegate through a weak reference, so item clicks
        // reach parkAmenitiesAdapterAmenityClicked without the adapter keeping the fragment alive.
        parkAmenitiesAdapter = ParkAmenitiesAdapter(
            requireContext(),
            arrayListOf(),
            WeakReference(this)
        )
        binding.apply {
            recyclerViewAmenities.adapter = parkAmenitiesAdapter
        }
    }

    override fun onDestroyView() {
        // Removing the callback here stops back presses from being handled once the view is gone,
        // and onViewCreated adds it again if the view is recreated.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun parkAmenitiesAdapterAmenityClicked(item: GetParkBySlugQuery.Poi) {
        // The item type is turned into text and parsed; if that gives no MarkerType, poiType goes
        // into the bundle as null.
        val type = MarkerType.fromString(item.type.toString())
        val bundle = bundleOf(
            "poiId" to item.id,
            "poiType" to type?.let { MarkerType.categorizeMarkerType(it) },
            "slug" to parkAmenitiesViewModel.parkSlug!!
        )
        // Without a top-level navigation controller the tap does nothing.
        getTopLevelNavController()?.navigate(
            R.id.parkMapFragment,
            bundle
        )
    }
}
