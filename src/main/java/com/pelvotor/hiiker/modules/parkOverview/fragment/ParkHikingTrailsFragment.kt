/*
 * Shows the trails of one park in a list. When the view is created it registers a back handler,
 * installs an adapter with an empty list, starts observing the view model, and then asks the view
 * model to load the park named by the "slug" argument. When the park flow emits a park with
 * trails, the loading shimmer is hidden and the adapter receives those trails. Tapping a row opens
 * the trail page built from the trail's slugs, and tapping add-to-list calls showTrailsList with
 * the trail id.
 */
package com.pelvotor.hiiker.modules.parkOverview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.databinding.FragmentParkHikingTrailsBinding
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkTrailsDelegate
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParksTrailsAdapter
import com.pelvotor.hiiker.modules.parkOverview.viewModel.ParkHikingTrailsViewModel
import com.pelvotor.hiiker.router.RestorePagePref
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class ParkHikingTrailsFragment : BaseFragment(), ParkTrailsDelegate, FavTrailsDialogFragmentDelegate {
    private val parkHikingTrailsViewModel: ParkHikingTrailsViewModel by viewModels()
    lateinit var parksTrailsAdapter: ParksTrailsAdapter
    lateinit var binding: FragmentParkHikingTrailsBinding

    /**
     * Left empty, so removing a trail from a list does not change the rows shown here.
     */
    override fun itemRemovedFromList(position: Int) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentParkHikingTrailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view lifecycle owner, so it is added again each time the view is
        // recreated and dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // This must run before setObservers, because the collector calls updateData on the
        // lateinit adapter and would throw if the adapter were not yet assigned.
        setAdapter()
        setObservers()
        callGetPark()
    }

    private fun callGetPark() {
        // This is null when the fragment was opened without a "slug" argument.
        parkHikingTrailsViewModel.parkSlug = arguments?.getString("slug")
        parkHikingTrailsViewModel.getParkBySlug()
    }

    private fun setObservers() {
        parkHikingTrailsViewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
        }
        parkHikingTrailsViewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }
        // Collection is tied to the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            parkHikingTrailsViewModel.park.collect {park ->
                park?.trails?.let {
                    binding.shimmerLayout.visibility = View.GONE
                    parksTrailsAdapter.updateData(it)
                }
            }
        }
    }

    private fun setAdapter() {
        // The fragment is passed through a WeakReference, so the adapter holds no strong reference
        // to it.
        parksTrailsAdapter = ParksTrailsAdapter(requireContext(), listOf(), WeakReference(this))
        binding.recyclerViewTrails.adapter = parksTrailsAdapter
    }

    override fun parkTrailAdapterRowClicked(trail: GetParkBySlugQuery.Trail) {
        // Each !! throws a NullPointerException if that slug is missing on the trail.
        val trailLink = generateTrailLink(
            countrySlug = trail.countrySlug!!,
            regionSlug = trail.regionSlug!!,
            trailSlug = trail.slug!!
        )
        openCuratedTrailPage(trailLink)
    }

    override fun parkAdapterAddToListClicked(trail: GetParkBySlugQuery.Trail) {
        showTrailsList(trail.id, WeakReference(this))
    }
    /**
     * Enabled from the start, this replaces the default back action: it clears the saved page to
     * restore and pops the top-level back stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            RestorePagePref.removePageToRestore()
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onDestroyView() {
        // The callback is removed with the view and registered again in onViewCreated when the
        // view is recreated.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }
}
